package com.valletor.watermarkcamera.fragment.tab;

/**
 * Receives the id of the template or sticker tapped in a tab's grid.
 */
public interface TabCommonCallback {
    void onTabItemSelected(Integer id);
}
