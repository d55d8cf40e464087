// Stand-in for Android_CN_OAID's IRegisterCallback (JitPack-only library, not served here):
// receives the device id once registration is done (one method, so a lambda fits too).
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {

    void onComplete(String clientId, Exception error);
}
