/*
 * Response envelope returned by controller endpoints: a result code, a message and a success flag,
 * plus the payload in rows and a total for paged lists.
 */
package com.lorrevo.sdk.beans.core.vo;

public class ResponseData<T> {

    /**
     * When getResponseData fills it, this is "0" on success and "-1" on failure, as the tests
     * check.
     */
    private String code;

    private String message;

    private boolean success;

    private T rows;

    /**
     * Count for the whole query rather than this page; for a list it is taken from the first row's
     * total.
     */
    private Long total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
