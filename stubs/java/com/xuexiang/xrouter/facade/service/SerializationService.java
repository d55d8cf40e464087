// Stand-in for XRouter's SerializationService (JitPack-only library, not served here): turns an
// object into JSON; XRouter hands out one backed by Gson.
package com.xuexiang.xrouter.facade.service;

public interface SerializationService {

    String object2Json(Object instance);
}
