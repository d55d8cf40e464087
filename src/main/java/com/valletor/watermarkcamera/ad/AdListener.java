/*
 * Receives an interstitial ad's int result codes and its close event.
 */
package com.valletor.watermarkcamera.ad;

public interface AdListener {
    void onResult(int type);
    void onClose();
}
