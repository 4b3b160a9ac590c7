/*
 * Feign client for the BaseService calls. user-service.url sets its target; otherwise it uses
 * localhost on server.port, or port 8080 when that is unset.
 */
package com.lorrevo.sdk.example.client;

import com.lorrevo.sdk.beans.core.base.BaseService;
import com.lorrevo.sdk.example.UserDTO;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "userService", url = "${user-service.url:http://localhost:${server.port:8080}}")
public interface UserService extends BaseService<UserDTO> {
}
