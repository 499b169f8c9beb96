/*
 * Maps a small JSON record, with title, id, dates and a delete flag, through Gson. type and the
 * list entries are typed Object, so Gson fills them with generic values such as maps, strings or
 * numbers.
 */
package app.estate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateItem {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private Object type;
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    @Expose
    @SerializedName("viewTypeBuildingEstate")
    private List<Object> viewTypeBuildingEstate = null;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;

}
