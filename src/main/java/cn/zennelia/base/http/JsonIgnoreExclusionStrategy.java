/*
 * Gson exclusion strategy that skips fields annotated with JsonIgnore, checking the annotation's
 * serialize or deserialize flag depending on which direction this instance was built for. Classes
 * are never skipped.
 */
package cn.zennelia.base.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Describe: 按 {@link JsonIgnore} 注解忽略字段；isSerialize 为 true 时看 serialize()，否则看 deserialize()
 */
public class JsonIgnoreExclusionStrategy implements ExclusionStrategy {

    private final boolean isSerialize;

    public JsonIgnoreExclusionStrategy(boolean isSerialize) {
        this.isSerialize = isSerialize;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        JsonIgnore jsonIgnore = f.getAnnotation(JsonIgnore.class);
        // Fields without the annotation are always kept.
        if (jsonIgnore == null) {
            return false;
        }
        return isSerialize ? jsonIgnore.serialize() : jsonIgnore.deserialize();
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
