package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner style offered for an advertisement: its id and the picture path.
 */
public class Banner {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
