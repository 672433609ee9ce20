// Stand-in for XPage's page animations (not served by any registry here).
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
