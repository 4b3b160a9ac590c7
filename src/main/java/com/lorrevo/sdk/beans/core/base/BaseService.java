/*
 * Generic insert, update, delete and query contract per DTO type, shared by the local service and
 * the Feign client.
 */
package com.lorrevo.sdk.beans.core.base;

import java.util.List;

public interface BaseService<DTO> {

    int batchInsert(List<DTO> paramDOList);

    int updateByPk(DTO paramDO);

    int deleteByPk(DTO paramDO);

    DTO queryByPk(DTO paramDO);

    List<DTO> queryListByPage(DTO paramDO);

    List<DTO> queryList(DTO paramDO);
}
