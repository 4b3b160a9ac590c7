/*
 * Feign contract for client interfaces that directly extend BaseService. Their unannotated methods
 * that BaseService also declares become POST calls to /client/<interface simple name>/<method
 * name>, with the first argument as the body. These paths match what FeignClientAutoRequestMapping
 * registers only when the server's Service type has the same simple name. Other unannotated
 * methods are marked ignored, and annotated ones go through the Spring MVC contract.
 */
package feign;

import com.lorrevo.sdk.beans.core.base.BaseService;
import com.lorrevo.sdk.beans.web.feign.FeignClientAutoRequestMapping;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.springframework.cloud.openfeign.support.SpringMvcContract;

public class OwnFeignContract extends SpringMvcContract {

    @Override
    public MethodMetadata parseAndValidateMetadata(Class<?> targetType, Method method) {
        Annotation[] annos = method.getAnnotations();
        if ((annos == null || annos.length == 0) && isBaseService(targetType)) {
            Method superMethod = null;
            try {
                // Looks up the method by name and exact parameter types. NoSuchMethodException is
                // swallowed, so superMethod stays null.
                superMethod = BaseService.class.getMethod(method.getName(), method.getParameterTypes());
            } catch (Exception e) {
            }
            if (superMethod != null) {
                MethodMetadata data = new MethodMetadata();
                data.targetType(targetType);
                data.method(method);
                data.returnType(Types.resolve(targetType, targetType, method.getGenericReturnType()));
                data.configKey(Feign.configKey(targetType, method));
                data.template().method(Request.HttpMethod.POST);
                data.bodyIndex(0);
                // Argument 0 is always the body. For example, batchInsert(List) on UserService
                // posts the list to /client/UserService/batchInsert.
                data.bodyType(Types.resolve(targetType, targetType, method.getGenericParameterTypes()[0]));

                //计算路径
                String serviceName = targetType.getSimpleName();
                String methodName = method.getName();
                String path = String.format("/%s/%s/%s", FeignClientAutoRequestMapping.suffix.replace("_", ""), serviceName, methodName);
                data.template().uri(path, true);
                return data;
            }
        }
        if (annos == null || annos.length == 0) {
            MethodMetadata data = new MethodMetadata();
            data.targetType(targetType);
            data.method(method);
            data.returnType(Types.resolve(targetType, targetType, method.getGenericReturnType()));
            data.configKey(Feign.configKey(targetType, method));
            // Marked ignored instead of being passed to the parent contract, which expects mapping
            // annotations.
            data.ignoreMethod();
            return data;
        }

        return super.parseAndValidateMetadata(targetType, method);
    }

    private boolean isBaseService(Class<?> targetType) {
        // Checks only the interfaces that targetType declares itself, so an interface that extends
        // BaseService through another interface does not qualify.
        Class<?>[] interfaces = targetType.getInterfaces();
        if (interfaces != null && interfaces.length > 0) {
            boolean flag = false;
            for (Class<?> intef : interfaces) {
                if (intef == BaseService.class) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }
        return false;
    }
}
