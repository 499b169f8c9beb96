package app.estate;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * Fields only, with no accessors. type and the list elements are Object, so nothing here fixes
 * their JSON shape.
 */
public class EstateItem {

    @JsonExpose
    @JsonKey("title")
    private String title;
    @JsonExpose
    @JsonKey("type")
    private Object type;
    @JsonExpose
    @JsonKey("isDelete")
    private Boolean isDelete;
    @JsonExpose
    @JsonKey("viewTypeBuildingEstate")
    private List<Object> viewTypeBuildingEstate = null;
    @JsonExpose
    @JsonKey("id")
    private String id;
    @JsonExpose
    @JsonKey("createDate")
    private String createDate;
    @JsonExpose
    @JsonKey("modifiedDate")
    private String modifiedDate;

}
