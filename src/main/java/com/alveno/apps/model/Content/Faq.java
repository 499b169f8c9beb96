package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

/**
 * Plain holder for one FAQ entry, and every field starts null. This class never orders anything by
 * sort, so any ordering happens in the caller, which must also handle a null sort. The dates stay
 * unparsed Strings.
 */
public class Faq {

    @c_2("group")
    @a_2
    private String group;
    @c_2("title")
    @a_2
    private String title;
    @c_2("text")
    @a_2
    private String text;
    @c_2("sort")
    @a_2
    private Integer sort;
    @c_2("id")
    @a_2
    private String id;
    @c_2("createDate")
    @a_2
    private String createDate;
    @c_2("modifiedDate")
    @a_2
    private String modifiedDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
