/*
 * In-memory user store keyed by id that serves the BaseService calls. Queries read the map in key
 * order and filter by name when one is given. The paged query slices that filtered list and stamps
 * the list's full size on each returned row as its total.
 */
package com.lorrevo.sdk.example.service;

import com.lorrevo.sdk.example.UserDTO;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;

import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    /**
     * Sorted by id, so every listing comes back in ascending id order; a null id throws, because
     * this map allows no null keys.
     */
    private final Map<Long, UserDTO> users = new ConcurrentSkipListMap<>();

    @Override
    public int batchInsert(List<UserDTO> paramDOList) {
        // A duplicate id overwrites the earlier user, yet the return value still counts every
        // element of the input.
        paramDOList.forEach(user -> users.put(user.getId(), user));
        return paramDOList.size();
    }

    @Override
    public int updateByPk(UserDTO paramDO) {
        // replace only changes an id that already exists, so an unknown id stores nothing and
        // returns 0.
        return users.replace(paramDO.getId(), paramDO) == null ? 0 : 1;
    }

    @Override
    public int deleteByPk(UserDTO paramDO) {
        return users.remove(paramDO.getId()) == null ? 0 : 1;
    }

    @Override
    public UserDTO queryByPk(UserDTO paramDO) {
        return users.get(paramDO.getId());
    }

    @Override
    public List<UserDTO> queryListByPage(UserDTO paramDO) {
        List<UserDTO> all = queryList(paramDO);
        int page = paramDO.getPage() == null ? 1 : paramDO.getPage();
        int size = paramDO.getSize() == null ? all.size() : paramDO.getSize();
        // Example: page 2 with size 2 over three users skips 2 and keeps 1 row; with no size, the
        // whole list is one page.
        List<UserDTO> rows = all.stream().skip((long) (page - 1) * size).limit(size).toList();
        // Sets total on the stored objects themselves, so the value stays on them after the call.
        rows.forEach(user -> user.setTotal((long) all.size()));
        return rows;
    }

    @Override
    public List<UserDTO> queryList(UserDTO paramDO) {
        return users.values().stream()
                .filter(user -> paramDO.getName() == null || Objects.equals(paramDO.getName(), user.getName()))
                .toList();
    }
}
