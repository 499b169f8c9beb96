// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the places
// a search found.
package ir.map.servicesdk.response;

import java.util.List;

import ir.map.servicesdk.model.inner.SearchItem;

public class SearchResponse {

    private final List<SearchItem> searchItems;

    public SearchResponse(List<SearchItem> searchItems) {
        this.searchItems = searchItems;
    }

    public int getCount() {
        return searchItems.size();
    }

    public List<SearchItem> getSearchItems() {
        return searchItems;
    }
}
