/*
 * Local user service interface, implemented by UserServiceImpl and used as UserController's
 * service type.
 */
package com.lorrevo.sdk.example.service;

import com.lorrevo.sdk.beans.core.base.BaseService;
import com.lorrevo.sdk.example.UserDTO;

public interface UserService extends BaseService<UserDTO> {
}
