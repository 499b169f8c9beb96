package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package the user bought: the purchase and the package it is of.
 */
public class ResultBuyPackageNew {
    @Expose
    @SerializedName("buyInfo")
    private BuyInfo buyInfo;
    @Expose
    @SerializedName("packageInfo")
    private PackageInfo packageInfo;

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
