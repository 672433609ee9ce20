// Stand-in for XRouter's ISyringe (not served by any registry here): fills a target's fields.
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
