/*
 * Gson model of one payment method; @SerializedName maps the JSON key id to payWayId, and only
 * payWayId and name have getters.
 */
package com.valletor.watermarkcamera.common.entity;

import com.google.gson.annotations.SerializedName;

public class PayWays {

    @SerializedName(value = "id")
    private int payWayId;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "image")
    private String image;

    @SerializedName(value = "channelKey")
    private String channelKey;

    @SerializedName(value = "theOrder")
    private String theOrder;

    public int getPayWayId() {
        return payWayId;
    }

    public String getName() {
        return name;
    }
}
