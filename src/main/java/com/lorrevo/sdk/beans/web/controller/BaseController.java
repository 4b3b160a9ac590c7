/*
 * Generic base for controllers that expose a CRUD service over HTTP. A subclass fixes the DTO and
 * Service type arguments, and Spring injects the matching Service bean. Each public method ending
 * in "_client" logs the call, passes its request body to the service method of the same name and
 * returns the result unchanged. FeignClientAutoRequestMapping registers these methods as POST
 * endpoints for classes that extend this one directly, so they need no mapping annotations of
 * their own.
 */
package com.lorrevo.sdk.beans.web.controller;

import com.lorrevo.sdk.beans.core.base.BaseService;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping(value = {"/"})
public class BaseController<DTO,Service extends BaseService<DTO>> extends AbstractController {

    @Autowired
    private Service service;

    public Service getService() {
        return service;
    }

    // Reads the type arguments that a subclass declared on BaseController. This works only when
    // getClass() directly extends BaseController with concrete types; otherwise the cast to
    // ParameterizedType or Class fails with ClassCastException.
    private Class<?> getGenericType(int index){
        return (Class<?>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[index];
    }

    public Class<DTO> getDTOClazz(){
        // Index 0 is the DTO argument, so for a subclass of BaseController<UserDTO, UserService>
        // this returns UserDTO.class.
        return (Class<DTO>) getGenericType(0);
    }

    private String getServiceName(){
        return this.getService().getClass().getSimpleName();
    }

    public int batchInsert_client(@RequestBody List<DTO> paramDOList){
        logger.debug("feign client {} batchInsert 调用",getServiceName());
        int num = this.getService().batchInsert(paramDOList);
        logger.debug("feign client {} batchInsert结束，返回 {}",getServiceName(),num);
        return num;
    }

    public int updateByPk_client(@RequestBody DTO paramDO){
        logger.debug("feign client {} updateByPk 调用",getServiceName());
        int num = this.getService().updateByPk(paramDO);
        logger.debug("feign client {} updateByPk 结束，返回 {}",getServiceName(),num);
        return num;
    }

    public int deleteByPk_client(@RequestBody DTO paramDO){
        logger.debug("feign client {} deleteByPk 调用",getServiceName());
        int num = this.getService().deleteByPk(paramDO);
        logger.debug("feign client {} deleteByPk 结束，返回 {}",getServiceName(),num);
        return num;
    }

    public DTO queryByPk_client(@RequestBody DTO paramDO){
        logger.debug("feign client {} queryByPk 调用",getServiceName());
        DTO outputVO = this.getService().queryByPk(paramDO);
        logger.debug("feign client {} queryByPk 结束，返回 {}",getServiceName(),outputVO);
        return outputVO;
    }

    public List<DTO> queryListByPage_client(@RequestBody DTO paramDO){
        logger.debug("feign client {} queryListByPage 调用",getServiceName());
        List<DTO> outputVO = this.getService().queryListByPage(paramDO);
        // Only the list size is logged, so a null list from the service throws
        // NullPointerException here before anything is returned.
        logger.debug("feign client {} queryListByPage 结束，返回 {}",getServiceName(),outputVO.size());
        return outputVO;
    }

    public List<DTO> queryList_client(@RequestBody DTO paramDO){
        logger.debug("feign client {} queryList 调用",getServiceName());
        List<DTO> outputVO = this.getService().queryList(paramDO);
        logger.debug("feign client {} queryList 结束，返回 {}",getServiceName(),outputVO);
        return outputVO;
    }

}
