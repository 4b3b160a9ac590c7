/*
 * Checks BaseController's helpers through a UserController built with new, so no Spring context or
 * service takes part. getResponseData derives the success flag, code and message from the kind of
 * result it gets. getQueryObject puts the page and size onto a query.
 */
package com.lorrevo.sdk.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevo.sdk.beans.core.vo.ResponseData;

import java.util.List;

import org.junit.jupiter.api.Test;

class ResponseDataTest {

    /**
     * Built without Spring, so its autowired client stays null; only helpers that do not touch it
     * are called.
     */
    private final UserController controller = new UserController();

    private void assertResult(ResponseData<?> data, boolean success) {
        assertEquals(success, data.isSuccess());
        assertEquals(success ? "0" : "-1", data.getCode());
        assertEquals(success ? "处理成功" : "处理失败", data.getMessage());
    }

    @Test
    void numbersBooleansAndNullGiveTheirResult() {
        // Zero counts as success and -1 as failure, booleans pass straight through, null fails,
        // and a plain object such as a string succeeds.
        assertResult(controller.getResponseData(0), true);
        assertResult(controller.getResponseData(-1L), false);
        assertResult(controller.getResponseData(true), true);
        assertResult(controller.getResponseData(false), false);
        assertResult(controller.getResponseData(null), false);
        assertResult(controller.getResponseData("row"), true);
    }

    @Test
    void listSucceedsWithTheFirstRowsTotal() {
        UserDTO row = new UserDTO();
        row.setTotal(7L);
        // For a list, the total is read from the first element, here 7, and the rows are the same
        // instances that were passed in.
        ResponseData<List<UserDTO>> data = controller.getResponseData(List.of(row));
        assertResult(data, true);
        assertEquals(7L, data.getTotal());
        assertSame(row, data.getRows().get(0));
    }

    @Test
    void queryObjectCarriesPageAndSize() {
        // Page 3 and size 20 must end up on the query that is returned.
        UserDTO query = controller.getQueryObject(new UserDTO(), 3, 20);
        assertEquals(3, query.getPage());
        assertEquals(20, query.getSize());
    }
}
