/*
 * Makes Gson reading lenient: for every requested type the factory hands back a wrapper around the
 * adapter Gson would otherwise use. Writing passes straight through. Reading calls the wrapped
 * adapter and, if it throws anything, skips the JSON value at the reader's current position and
 * yields null instead of failing the whole parse. Skipping recurses into nested arrays and
 * objects, so the reader ends just past that value.
 */
package cn.zennelia.base.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Describe: 为容错Gson，实现Gson的类型适配器接口
 * <p>
 */
@SuppressWarnings("unchecked")
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Passing this factory to getDelegateAdapter makes Gson skip it during lookup, so the wrapper
     * never wraps itself in an endless loop.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // 获取gson默认的委托TypeAdapter
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                // Catching Throwable covers any failure of the default adapter; for example, a
                // string where a number is expected gives null for that value rather than aborting
                // the enclosing object.
                try {
                    // 使用Gson默认解析
                    return delegate.read(reader);
                } catch (Throwable e) {
                    // 出现解析异常
                    // 跳过出错位置剩余的数据
                    consumeAll(reader);
                    // 当出现异常的时候返回一个null
                    return null;
                }
            }

            /**
             * 消耗掉JSON流中剩余的数据
             */
            private void consumeAll(JsonReader reader) throws IOException {
                // hasNext is false at the end of an array, object or document, so nothing is
                // consumed there.
                if (!reader.hasNext()) {
                    return;
                }
                // 取出此刻的Token
                JsonToken peek = reader.peek();
                if (peek == JsonToken.STRING) {
                    reader.nextString();
                } else if (peek == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        consumeAll(reader);
                    }
                    reader.endArray();
                } else if (peek == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        consumeAll(reader);
                    }
                    reader.endObject();
                } else if (peek == JsonToken.END_ARRAY) {
                    reader.endArray();
                } else if (peek == JsonToken.END_OBJECT) {
                    reader.endObject();
                } else if (peek == JsonToken.NUMBER) {
                    // nextString also accepts number tokens, which avoids any numeric range
                    // conversion.
                    reader.nextString();
                } else if (peek == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                } else if (peek == JsonToken.NAME) {
                    // A name is consumed together with its value, so the pair is skipped as one
                    // unit.
                    reader.nextName();
                    consumeAll(reader);
                } else if (peek == JsonToken.NULL) {
                    reader.nextNull();
                }
            }
        };
    }
}
