/*
 * Mutable title and description pair.
 */
package com.valletor.watermarkcamera.common.entity;

public class MineVip {

    private String title;
    private String description;

    /**
     * Takes description before title, so passing the two strings in the wrong order swaps them
     * without any error.
     */
    public MineVip(String description, String title) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
