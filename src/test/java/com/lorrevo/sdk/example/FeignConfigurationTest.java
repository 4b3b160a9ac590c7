/*
 * Loads FeignConfiguration alone in a bare application context and checks two of its beans: the
 * request timeout options and a request interceptor. The timeout test sets its properties in
 * seconds and expects milliseconds. The interceptor test binds a mock servlet request to the
 * current thread so that the interceptor can read that request's session.
 */
package com.lorrevo.sdk.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.lorrevo.sdk.beans.web.feign.FeignConfiguration;

import feign.Request;
import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class FeignConfigurationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(FeignConfiguration.class);

    @Test
    void timeoutsAreReadInSeconds() {
        // Seconds in the properties become milliseconds in the options: 3 gives 3000 and 7 gives
        // 7000.
        runner.withPropertyValues("feign.connectTimeout=3", "feign.readTimeout=7").run(context -> {
            Request.Options options = context.getBean(Request.Options.class);
            assertThat(options.connectTimeoutMillis()).isEqualTo(3000);
            assertThat(options.readTimeoutMillis()).isEqualTo(7000);
        });
    }

    @Test
    void sessionTgcIsForwardedAsCookie() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The session's TGC attribute should come out as a Cookie header, so TGT-42 yields
        // TGC=TGT-42.
        request.getSession().setAttribute("TGC", "TGT-42");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            runner.run(context -> {
                RequestTemplate template = new RequestTemplate();
                context.getBean(RequestInterceptor.class).apply(template);
                assertThat(template.headers().get("Cookie")).containsExactly("TGC=TGT-42");
            });
        } finally {
            // Clears the thread-bound request so that it cannot leak into other tests on the same
            // thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
