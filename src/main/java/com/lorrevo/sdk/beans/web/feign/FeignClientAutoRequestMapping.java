/*
 * Spring MVC handler mapping that registers the unannotated "_client" methods of BaseController
 * subclasses as POST endpoints under /client/<service type name>/<method name without suffix>.
 * This is the same path shape that OwnFeignContract builds on the calling side. Other methods, and
 * classes that are not direct subclasses, fall through to the standard annotation-driven mapping.
 */
package com.lorrevo.sdk.beans.web.feign;

import com.lorrevo.sdk.beans.web.controller.BaseController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.condition.RequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class FeignClientAutoRequestMapping extends RequestMappingHandlerMapping {

    private RequestMappingInfo.BuilderConfiguration cacheConfig;

    /**
     * Shared with OwnFeignContract. With the underscore removed, it also forms the first path
     * segment, "client".
     */
    public static final String suffix = "_client";

    @Override
    protected boolean isHandler(Class<?> beanType) {
        // Only direct subclasses count; a class extending a BaseController subclass is left to the
        // usual @Controller check.
        if (beanType.getSuperclass() == BaseController.class) {
            return true;
        }
        return super.isHandler(beanType);
    }

    @Override
    protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
        RequestMapping requestMapping = AnnotatedElementUtils.findMergedAnnotation(method, RequestMapping.class);
        // Annotated methods keep their own mapping. An unannotated method without the suffix
        // reaches the superclass, which maps nothing for it.
        if (handlerType.getSuperclass() == BaseController.class && requestMapping == null) {
            if(StringUtils.endsWithAny(method.getName(),suffix)) {
                //计算路径
                String serviceName = getGenericType(handlerType,1).getSimpleName();
                String methodName = method.getName();
                // Removes every occurrence of the suffix, not only the trailing one.
                String pathMethodName = StringUtils.replace(methodName,suffix,"");
                String path = String.format("/%s/%s/%s",suffix.replace("_",""),serviceName,pathMethodName);

                RequestCondition<?> condition = getCustomMethodCondition(method);
                RequestMappingInfo.Builder builder = RequestMappingInfo.paths(resolveEmbeddedValuesInPatterns(new String[]{path}))
                        .methods(RequestMethod.POST);
                if (condition != null) {
                    builder.customCondition(condition);
                }
                return builder.options(getConfig()).build();

            }
        }
        return super.getMappingForMethod(method, handlerType);
    }

    private Class<?> getGenericType(Class<?> handlerType,int index){
        return (Class<?>)((ParameterizedType)handlerType.getGenericSuperclass()).getActualTypeArguments()[index];
    }

    // reads the private "config" field of RequestMappingHandlerMapping via reflection
    private RequestMappingInfo.BuilderConfiguration getConfig() {
        // The configuration is read once and cached. A missing or inaccessible field becomes a
        // RuntimeException when a mapping is built.
        if (cacheConfig != null) return cacheConfig;
        Field field;
        try {
            field = RequestMappingHandlerMapping.class.getDeclaredField("config");
            field.setAccessible(true);
            cacheConfig = (RequestMappingInfo.BuilderConfiguration) field.get(this);
            return cacheConfig;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

    }
}
