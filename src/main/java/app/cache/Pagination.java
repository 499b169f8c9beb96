package app.cache;

/**
 * Paging state of a list: the page last loaded and the number of pages.
 */
public class Pagination {
    private int currentPage;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
