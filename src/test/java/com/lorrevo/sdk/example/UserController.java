/*
 * Example REST controller built on BaseController for UserDTO and the local UserService. Its
 * paging endpoint does not call the local service directly. It goes through the Feign client,
 * which makes a second HTTP call to user-service.url, by default this same server, before the
 * result is wrapped in ResponseData.
 */
package com.lorrevo.sdk.example;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.BaseController;
import com.lorrevo.sdk.example.service.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserController extends BaseController<UserDTO, UserService> {

    /**
     * Fully qualified because the imported local service interface has the same simple name.
     */
    @Autowired
    private com.lorrevo.sdk.example.client.UserService client;

    @PostMapping("/users/page")
    public ResponseData<List<UserDTO>> page(@RequestBody UserDTO query,
                                            @RequestParam(defaultValue = "1") int page,
                                            @RequestParam(defaultValue = "10") int size) {
        // page and size default to 1 and 10 when they are absent; getQueryObject puts them onto
        // the query before the client sends it.
        return getResponseData(client.queryListByPage(getQueryObject(query, page, size)));
    }
}
