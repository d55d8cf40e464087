package com.valletor.watermarkcamera.fragment.tab;

/**
 * Receives the clicked position within a tab's filtered list.
 */
public interface TabCommonCallback {
    void onTabItemSelected(Integer pos);
}
