/*
 * Holds one page of store search results: paging data (page number and size, row bounds,
 * neighbouring pages, first/last and previous/next flags) plus the list of SearchVo.StoreList
 * entries for that page. Callers fill it through the setters and read it back through the getters;
 * nothing here computes or checks any field. equals, hashCode and toString are value-based over
 * the fields, so two pages with the same data count as equal.
 */
package com.solletia.common.search.searchresult.vo;

import java.util.List;

public class SearchStoreVo {

    /**
     * Each paging field is set on its own; nothing ties them together, so values such as endRow
     * below startRow or pageNum above pages are stored as given.
     */
    private int pageNum;
    private int pageSize;
    private int size;
    private String orderBy;
    private int startRow;
    private int endRow;
    /**
     * total is kept as text, so equals compares characters, not numbers: "10" and "010" count as
     * different totals.
     */
    private String total;
    private int pages;
    private int firstPage;
    private int prePage;
    private int nextPage;
    private int lastPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private int navigatePages;
    /**
     * Held as one String rather than a list of ints, so equality and hashing treat it as plain
     * text.
     */
    private String navigatepageNums;
    /**
     * Equality and hashing go through List.equals and List.hashCode, which compare elements in
     * order: the same stores in a different order make the pages unequal.
     */
    private List<SearchVo.StoreList> list;

    /**
     * Lets a subclass refuse equality with this class; equals calls it on the other object to keep
     * the result symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SearchStoreVo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchStoreVo)) {
            return false;
        }
        SearchStoreVo other = (SearchStoreVo) obj;
        // Reversing the check, other.canEqual(this), stops a subclass that overrides canEqual from
        // equalling a plain instance in one direction only.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getPageNum() != other.getPageNum()) {
            return false;
        }
        if (getPageSize() != other.getPageSize()) {
            return false;
        }
        if (getSize() != other.getSize()) {
            return false;
        }
        String thisOrderBy = getOrderBy();
        String otherOrderBy = other.getOrderBy();
        // Null-safe comparison: two nulls match, null against a value does not, otherwise
        // String.equals decides. total, navigatepageNums and list use the same pattern.
        if (thisOrderBy == null ? otherOrderBy != null : !thisOrderBy.equals(otherOrderBy)) {
            return false;
        }
        if (getStartRow() != other.getStartRow()) {
            return false;
        }
        if (getEndRow() != other.getEndRow()) {
            return false;
        }
        String thisTotal = getTotal();
        String otherTotal = other.getTotal();
        if (thisTotal == null ? otherTotal != null : !thisTotal.equals(otherTotal)) {
            return false;
        }
        if (getPages() != other.getPages()) {
            return false;
        }
        if (getFirstPage() != other.getFirstPage()) {
            return false;
        }
        if (getPrePage() != other.getPrePage()) {
            return false;
        }
        if (getNextPage() != other.getNextPage()) {
            return false;
        }
        if (getLastPage() != other.getLastPage()) {
            return false;
        }
        // isFirstPage and isLastPage are compared through the fields directly rather than through
        // accessors.
        if (this.isFirstPage != other.isFirstPage) {
            return false;
        }
        if (this.isLastPage != other.isLastPage) {
            return false;
        }
        if (isHasPreviousPage() != other.isHasPreviousPage()) {
            return false;
        }
        if (isHasNextPage() != other.isHasNextPage()) {
            return false;
        }
        if (getNavigatePages() != other.getNavigatePages()) {
            return false;
        }
        String thisNavigatepageNums = getNavigatepageNums();
        String otherNavigatepageNums = other.getNavigatepageNums();
        if (thisNavigatepageNums == null ? otherNavigatepageNums != null
                : !thisNavigatepageNums.equals(otherNavigatepageNums)) {
            return false;
        }
        List<SearchVo.StoreList> thisList = getList();
        List<SearchVo.StoreList> otherList = other.getList();
        // The list comparison comes last, so the cheaper int and String checks can return false
        // before any elements are walked.
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next field; ints wrap silently
        // on overflow. Example: pageNum 1, pageSize 10, size 3 gives (60*59+10)*59+3 = 3550*59+3 =
        // 209453.
        int result = ((getPageNum() + 59) * 59 + getPageSize()) * 59 + getSize();
        String thisOrderBy = getOrderBy();
        // A null String adds 43 in place of its hash code, so a null orderBy still moves the
        // result.
        result = ((result * 59 + (thisOrderBy == null ? 43 : thisOrderBy.hashCode())) * 59 + getStartRow()) * 59
                + getEndRow();
        String thisTotal = getTotal();
        // Booleans add 79 for true and 97 for false.
        result = ((((((((((result * 59 + (thisTotal == null ? 43 : thisTotal.hashCode())) * 59 + getPages()) * 59
                + getFirstPage()) * 59 + getPrePage()) * 59 + getNextPage()) * 59 + getLastPage()) * 59
                + getFirstPage()) * 59 + getLastPage()) * 59 + (isHasPreviousPage() ? 79 : 97)) * 59
                + (isHasNextPage() ? 79 : 97)) * 59 + getNavigatePages();
        String thisNavigatepageNums = getNavigatepageNums();
        result = result * 59 + (thisNavigatepageNums == null ? 43 : thisNavigatepageNums.hashCode());
        List<SearchVo.StoreList> thisList = getList();
        // List.hashCode visits every element, so its cost grows with the page size.
        return result * 59 + (thisList == null ? 43 : thisList.hashCode());
    }

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each StoreList's own toString.
        return "SearchStoreVo(pageNum=" + getPageNum() + ", pageSize=" + getPageSize() + ", size=" + getSize()
                + ", orderBy=" + getOrderBy() + ", startRow=" + getStartRow() + ", endRow=" + getEndRow() + ", total="
                + getTotal() + ", pages=" + getPages() + ", firstPage=" + getFirstPage() + ", prePage=" + getPrePage()
                + ", nextPage=" + getNextPage() + ", lastPage=" + getLastPage() + ", isFirstPage=" + this.isFirstPage
                + ", isLastPage=" + this.isLastPage + ", hasPreviousPage=" + isHasPreviousPage() + ", hasNextPage="
                + isHasNextPage() + ", navigatePages=" + getNavigatePages() + ", navigatepageNums="
                + getNavigatepageNums() + ", list=" + getList() + ")";
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * The given reference is stored as is; later changes to the caller's list show through
     * getList, equals and hashCode.
     */
    public void setList(List<SearchVo.StoreList> list) {
        this.list = list;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(String navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    /**
     * Any String is accepted, including null, which equals and hashCode handle.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getSize() {
        return this.size;
    }

    public String getOrderBy() {
        return this.orderBy;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public int getEndRow() {
        return this.endRow;
    }

    public String getTotal() {
        return this.total;
    }

    public int getPages() {
        return this.pages;
    }

    public int getFirstPage() {
        return this.firstPage;
    }

    public int getPrePage() {
        return this.prePage;
    }

    public int getNextPage() {
        return this.nextPage;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public boolean isHasPreviousPage() {
        return this.hasPreviousPage;
    }

    public boolean isHasNextPage() {
        return this.hasNextPage;
    }

    public int getNavigatePages() {
        return this.navigatePages;
    }

    public String getNavigatepageNums() {
        return this.navigatepageNums;
    }

    /**
     * Returns the stored reference itself, so changes through it alter this object's state.
     */
    public List<SearchVo.StoreList> getList() {
        return this.list;
    }
}
