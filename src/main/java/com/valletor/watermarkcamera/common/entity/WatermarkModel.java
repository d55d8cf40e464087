/*
 * Plain holder for the eight text pieces of a watermark: top, bottom, date, time, left, right,
 * location and weather. Each field starts null and changes only through its setter, with no
 * checking or formatting here, so a reader should treat a null getter result as text that was
 * never set.
 */
package com.valletor.watermarkcamera.common.entity;

public class WatermarkModel {

    private String topText;
    private String bottomText;

    /**
     * Date and time are separate, already formatted strings with no parsing, so whoever sets them
     * must keep them consistent.
     */
    private String dateText;
    private String timeText;
    private String leftText;

    private String rightText;
    private String locationText;
    private String weatherText;

    public String getTimeText() {
        return timeText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getLocationText() {
        return locationText;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getDateText() {
        return dateText;
    }

    public String getTopText() {
        return topText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
