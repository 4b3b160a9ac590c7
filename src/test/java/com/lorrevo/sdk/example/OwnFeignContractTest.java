/*
 * Checks how OwnFeignContract turns interfaces into Feign method metadata. Each method inherited
 * from BaseService becomes a POST to /client/<interface simple name>/<method name>, with its
 * single argument as the body. A method with no annotation on an interface outside BaseService is
 * marked ignored.
 */
package com.lorrevo.sdk.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.lorrevo.sdk.example.client.UserService;

import feign.MethodMetadata;
import feign.OwnFeignContract;

import java.util.List;

import org.junit.jupiter.api.Test;

class OwnFeignContractTest {

    /**
     * It has no mapping annotation and does not extend BaseService.
     */
    interface PlainClient {
        int count(UserDTO query);
    }

    @Test
    void baseServiceMethodsArePostedWithTheirArgumentAsBody() {
        List<MethodMetadata> methods = new OwnFeignContract().parseAndValidateMetadata(UserService.class);
        assertThat(methods).extracting(data -> data.method().getName()).containsExactlyInAnyOrder(
                "batchInsert", "updateByPk", "deleteByPk", "queryByPk", "queryListByPage", "queryList");
        for (MethodMetadata data : methods) {
            assertThat(data.template().method()).isEqualTo("POST");
            assertThat(data.template().url()).isEqualTo("/client/UserService/" + data.method().getName());
            // The only argument, at index 0, is sent as the request body.
            assertThat(data.bodyIndex()).isZero();
        }
        // The body type keeps its generic parameter, so the list of users is written as
        // List<UserDTO> rather than as a raw List.
        assertThat(methods).filteredOn(data -> data.method().getName().equals("batchInsert"))
                .extracting(data -> data.bodyType().getTypeName())
                .containsExactly("java.util.List<" + UserDTO.class.getName() + ">");
    }

    @Test
    void unannotatedMethodOutsideBaseServiceIsIgnored() {
        List<MethodMetadata> methods = new OwnFeignContract().parseAndValidateMetadata(PlainClient.class);
        assertThat(methods).singleElement().matches(MethodMetadata::isIgnored);
    }
}
