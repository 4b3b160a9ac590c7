/*
 * Default helpers for controllers. One stamps paging values on a query object. The other wraps any
 * service result in a ResponseData whose success flag and code ("0" or "-1") depend on the
 * result's type and value.
 */
package com.lorrevo.sdk.beans.web.controller;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;
import com.lorrevo.sdk.beans.core.vo.ResponseData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.apache.commons.beanutils.BeanUtils;

public interface  IController{

    /**
     * Mutates and returns the same BaseInfo instance. The cast to T is unchecked, so a mismatched
     * target type fails only at the caller's assignment.
     */
    default <T> T getQueryObject(BaseInfo baseInfo, int page, int size){
        baseInfo.setPage(page);
        baseInfo.setSize(size);
        return (T)baseInfo;
    }

    default <T> ResponseData<T> getResponseData(T outputVo){
        ResponseData<T> responseData = new ResponseData<T>();
        // Rows always carry the raw result, even when the outcome is marked as failed.
        responseData.setRows(outputVo);
        try {
            if (Objects.nonNull(outputVo)){
                if(outputVo instanceof Number){
                    // Numbers are treated as counts, and going through the decimal string
                    // truncates them. So 3 or 0 counts as success, -1 as failure, and 2.7 becomes
                    // 2. A non-finite Double makes BigDecimal throw, which lands in the outer
                    // catch as failure.
                    Integer rtnNum = (new BigDecimal(String.valueOf(outputVo))).intValue();
                    if (rtnNum > -1){
                        responseData.setMessage("处理成功");
                        responseData.setCode("0");
                        responseData.setSuccess(true);
                    }else{
                        responseData.setMessage("处理失败");
                        responseData.setCode("-1");
                        responseData.setSuccess(false);
                    }
                }  else if(outputVo instanceof List){
                    List list = (List) outputVo;
                    if(!list.isEmpty()) {
                        try {
                            // The total property is copied from the first element onto the
                            // response. If that element lacks it, the error is swallowed, and the
                            // list counts as success whether it is empty or not.
                            String total = BeanUtils.getProperty (list.get(0), "total");
                            BeanUtils.setProperty(responseData, "total", total);
                        }catch(Exception e){}
                    }
                    responseData.setMessage("处理成功");
                    responseData.setCode("0");
                    responseData.setSuccess(true);
                } else if(outputVo instanceof Boolean){
                    Boolean value = (Boolean) outputVo;
                    if (value){
                        responseData.setMessage("处理成功");
                        responseData.setCode("0");
                        responseData.setSuccess(true);
                    }else{
                        responseData.setMessage("处理失败");
                        responseData.setCode("-1");
                        responseData.setSuccess(false);
                    }
                }else{
                    responseData.setMessage("处理成功");
                    responseData.setCode("0");
                    responseData.setSuccess(true);
                }
            }else{
                responseData.setMessage("处理失败");
                responseData.setCode("-1");
                responseData.setSuccess(false);
            }
        } catch (Exception e) {
            responseData.setMessage("处理失败");
            responseData.setCode("-1");
            responseData.setSuccess(false);
        }
        return responseData;
    }

}
