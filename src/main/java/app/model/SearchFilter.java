/*
 * Holds the agency and seller search values as plain fields: the text, the province and city ids,
 * and the favourite flag.
 */
package app.model;

/**
 * The agency and seller search filter (AppState.sellerFilter).
 */
public class SearchFilter {
    private String searchText;
    /**
     * The ids are boxed, so null stands for no province or city chosen. favorite starts as false.
     */
    private Integer provinceId;
    private Integer cityId;
    /** Only the user's favourite agencies. */
    private boolean favorite;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
