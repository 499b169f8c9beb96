/*
 * Holds the own-listings filter that filterText and filterType read for the estate, job and
 * equipment lists.
 */
package app.model;

/**
 * The filter of the user's own estates (AppState.myEstatesFilter).
 */
public class EstateFilter {
    private String searchText;
    /**
     * filterType sends 1 or 2 as the type; 0, negative values and null send none.
     */
    private Integer typeIndex;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Integer getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(Integer typeIndex) {
        this.typeIndex = typeIndex;
    }
}
