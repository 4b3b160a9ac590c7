/*
 * Spring configuration that wires both sides of the client convention. Feign clients get timeouts,
 * OwnFeignContract and a header interceptor, while MVC swaps in FeignClientAutoRequestMapping as
 * its handler mapping.
 */
package com.lorrevo.sdk.beans.web.feign;

import feign.Contract;
import feign.OwnFeignContract;
import feign.Request;
import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class FeignConfiguration {

    /**
     * Both timeouts are in seconds and default to 60 when the property is absent.
     */
    @Value("${feign.readTimeout:60}")
    private int readTimeout;

    @Value("${feign.connectTimeout:60}")
    private int connectTimeout;

    @Bean
    public Request.Options options() {
        // The final false turns off following redirects.
        return new Request.Options(
                connectTimeout, TimeUnit.SECONDS,
                readTimeout, TimeUnit.SECONDS,
                false);
    }

    @Bean
    public Contract feignContract() {
        return new OwnFeignContract();
    }

    @Bean
    public WebMvcRegistrations webMvcRegistrationsHandlerMapping(){

        return new WebMvcRegistrations(){

            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new FeignClientAutoRequestMapping();
            }
        };
    }

    @Bean
    public RequestInterceptor feignHeaderInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void apply(RequestTemplate template) {
                // Request attributes exist only on a thread bound to an incoming request;
                // elsewhere no cookie is added. If the session holds no TGC value, the header is
                // sent as "TGC=null".
                RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
                if (attributes != null) {
                    String tgc = (String) attributes.getAttribute("TGC", RequestAttributes.SCOPE_SESSION);
                    template.header("Cookie", String.format("%s=%s", "TGC", tgc));
                }
            }
        };
    }
}
