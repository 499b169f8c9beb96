/*
 * Holds one area entry parsed by Gson from the keys named in @SerializedName, with read-only
 * getters. cityId and provinceId are numeric ids rather than names, so showing them needs a
 * lookup. estateCount is boxed and is null when the key is missing.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One best-selling area of the area list: where it is and how many listings it has.
 */
public class ResultAreaBestSeller {
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("estateCount")
    private Integer estateCount;
    @Expose
    @SerializedName("picUrl")
    private String picUrl;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;
    @Expose
    @SerializedName("title")
    private String title;

    public Integer getCityId() {
        return cityId;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getTitle() {
        return title;
    }
}
