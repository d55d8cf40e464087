/*
 * Holds one purchasable package as parsed by Gson, where @SerializedName maps the JSON keys id and
 * name onto packageId and packageName. Prices are plain ints with no unit given here.
 */
package com.valletor.watermarkcamera.common.entity;

import com.google.gson.annotations.SerializedName;

public class BuyPackage {

    /**
     * Fields are filled only by deserialization, so a key absent from the JSON leaves an int at 0
     * and a String null.
     */
    @SerializedName(value = "id")
    private int packageId;

    @SerializedName(value = "quantity")
    private int quantity;

    @SerializedName(value = "name")
    private String packageName;

    @SerializedName(value = "initialPrice")
    private int initialPrice;

    @SerializedName(value = "discountPrice")
    private int discountPrice;

    @SerializedName(value = "tips")
    private String tips;

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getInitialPrice() {
        return initialPrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTips() {
        return tips;
    }
}
