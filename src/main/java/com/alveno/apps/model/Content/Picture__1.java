package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture of a listing; callers read its path only.
 */
public class Picture__1 {
    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
