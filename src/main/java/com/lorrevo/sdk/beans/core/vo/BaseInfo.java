/*
 * Paging fields that DTOs inherit: page and size travel in a query, and total is set on each
 * returned row.
 */
package com.lorrevo.sdk.beans.core.vo;

public class BaseInfo {

    /**
     * The page number counts from 1; the sample service treats null as page 1.
     */
    private Integer page;

    private Integer size;

    private Long total;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
