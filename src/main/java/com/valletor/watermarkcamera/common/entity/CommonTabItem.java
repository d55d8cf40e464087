/*
 * Describes one tab by id, key, sort order and labels, with values set only through the
 * constructors.
 */
package com.valletor.watermarkcamera.common.entity;

public class CommonTabItem {
    int tabId;
    String label;
    String extraLabel;
    String key;
    int order;

    /**
     * Only this form sets extraLabel; the four-argument one leaves it null, so callers of
     * getExtraLabel must handle null.
     */
    public CommonTabItem(int tabId, String key, int order, String label, String extraLabel) {
        this.tabId = tabId;
        this.label = label;
        this.extraLabel = extraLabel;
        this.key = key;
        this.order = order;
    }

    public CommonTabItem(int tabId, String key, int order, String label) {
        this.tabId = tabId;
        this.label = label;
        this.key = key;
        this.order = order;
    }

    public int getTabId() {
        return tabId;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public String getLabel() {
        return label;
    }
}
