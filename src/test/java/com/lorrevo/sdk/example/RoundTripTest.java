/*
 * Starts the example application on a free port and works on one in-memory store in two ways. The
 * Feign client posts over HTTP to the running server, and the service bean is called directly to
 * check what each call changed. It ends by calling the paged REST endpoint with TestRestTemplate.
 * Every step works on the same store, so the order matters: later ids, counts and totals depend on
 * the earlier inserts, updates and deletes.
 */
package com.lorrevo.sdk.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.example.client.UserService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.TestSocketUtils;

/**
 * DEFINED_PORT makes the server listen on server.port, and the client URL has to point at that
 * same port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class RoundTripTest {

    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) {
        // One port is picked before the context starts and is used for both the server and the
        // Feign client URL.
        int port = TestSocketUtils.findAvailableTcpPort();
        registry.add("server.port", () -> port);
        registry.add("user-service.url", () -> "http://localhost:" + port);
    }

    @Autowired
    private UserService client;

    @Autowired
    private com.lorrevo.sdk.example.service.UserService service;

    @Autowired
    private UserController controller;

    @Autowired
    private TestRestTemplate rest;

    private static UserDTO user(long id, String name) {
        UserDTO user = new UserDTO();
        user.setId(id);
        user.setName(name);
        return user;
    }

    @Test
    void baseServiceCallsReachTheServiceThroughFeign() {
        // getDTOClazz should report UserDTO, the DTO type that UserController was declared with.
        assertThat(controller.getDTOClazz()).isEqualTo(UserDTO.class);

        assertThat(client.batchInsert(List.of(user(1, "a"), user(2, "b"), user(3, "c")))).isEqualTo(3);
        // The service stores users in a map sorted by id, so the three users come back as a, b, c.
        assertThat(service.queryList(new UserDTO())).extracting(UserDTO::getName).containsExactly("a", "b", "c");
        assertThat(client.queryByPk(user(2, null)).getName()).isEqualTo("b");

        assertThat(client.updateByPk(user(2, "bb"))).isEqualTo(1);
        assertThat(service.queryByPk(user(2, null)).getName()).isEqualTo("bb");

        // Page 2 with size 2 over three users skips two and keeps one, id 3, whose total is 3.
        UserDTO query = controller.getQueryObject(new UserDTO(), 2, 2);
        List<UserDTO> page = client.queryListByPage(query);
        assertThat(page).extracting(UserDTO::getId).containsExactly(3L);
        assertThat(page.get(0).getTotal()).isEqualTo(3L);

        assertThat(client.deleteByPk(user(1, null))).isEqualTo(1);
        assertThat(service.queryByPk(user(1, null))).isNull();
        // With user 1 gone, the name filter "c" matches only id 3; the id 0 in the query plays no
        // part in filtering.
        assertThat(client.queryList(user(0, "c"))).extracting(UserDTO::getId).containsExactly(3L);

        // The empty JSON body means no name filter, so page 2 with size 1 over the two remaining
        // users gives one row; the response total, 2, comes from that row.
        ResponseData<?> response = rest.postForObject("/users/page?page=2&size=1", Map.of(), ResponseData.class);
        assertThat(response.isSuccess()).isTrue();
        assertThat(response.getTotal()).isEqualTo(2L);
        assertThat((List<?>) response.getRows()).hasSize(1);
    }
}
