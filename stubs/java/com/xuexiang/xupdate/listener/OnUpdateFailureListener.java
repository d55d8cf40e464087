// Stand-in for XUpdate's OnUpdateFailureListener (JitPack-only library, not served here): told on
// the main thread when a check finds no new version or a check or download fails.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
