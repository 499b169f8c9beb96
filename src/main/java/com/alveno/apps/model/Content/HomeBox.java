package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * All three lists start null rather than empty. The getters return the stored reference itself, so
 * callers must null-check before iterating.
 */
public class HomeBox {

    @c_2("boxs")
    @a_2
    private List<Box> boxs = null;
    @c_2("area")
    @a_2
    private List<Area> area = null;
    @c_2("estates")
    @a_2
    private List<Estate__1> estates = null;

    public List<Area> getArea() {
        return area;
    }

    public List<Box> getBoxs() {
        return boxs;
    }

    public List<Estate__1> getEstates() {
        return estates;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public void setBoxs(List<Box> boxs) {
        this.boxs = boxs;
    }

    public void setEstates(List<Estate__1> estates) {
        this.estates = estates;
    }
}
