// Stand-in for XRouter's SerializationService (not served by any registry here); no page
// argument here needs one.
package com.xuexiang.xrouter.facade.service;

public interface SerializationService {
}
