// Stand-in for XHttp2's SimpleCallBack (JitPack-only library, not served here): a CallBack that
// needs only onSuccess and onError.
package com.xuexiang.xhttp2.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }
}
