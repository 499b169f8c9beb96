package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a video upload (file/upload-video): the stored video and the server message.
 */
public class ResultUploadVideo {
    @Expose
    @SerializedName("data")
    private Video data;
    @Expose
    @SerializedName("msg")
    private String msg;

    public Video getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The stored video: its id and the path it is served from.
     */
    public static class Video {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("videoUrl")
        private String videoUrl;

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
