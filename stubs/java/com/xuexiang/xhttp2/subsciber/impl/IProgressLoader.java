// Stand-in for XHttp2's IProgressLoader (JitPack-only library, not served here): a loading
// indicator shown while a request runs.
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {

    boolean isLoading();

    void showLoading();

    void dismissLoading();
}
