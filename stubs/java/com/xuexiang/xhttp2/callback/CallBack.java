// Stand-in for XHttp2's CallBack (JitPack-only library, not served here): the result of a request,
// called on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);
}
