package cn.zennelia.base.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 自定义注解,用于忽略参数配置
 * <p>
 */
@Retention(RetentionPolicy.RUNTIME)

@Target({ElementType.FIELD})

public @interface JsonIgnore {

    /**
     * 序列化的时候是否需要忽略这个字段，
     */
    boolean serialize() default true;

    /**
     * 反序列化的时候是否需要忽略这个字段
     */
    boolean deserialize() default true;
}
