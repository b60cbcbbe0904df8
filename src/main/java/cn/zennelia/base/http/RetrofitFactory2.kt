/*
 * Builds Retrofit instances on a shared OkHttp setup whose application interceptors run in order:
 * logging, then headers and signing, then a per-URL timeout. factory() makes a fresh client
 * builder on each call and attaches a Gson converter with a custom adapter factory and exclusion
 * strategies. It binds a base URL taken from a system property or a fixed default host. The header
 * interceptor adds device, app and token headers, then signs the method plus the URL path after
 * removing the base prefix and the query. Log lines are split into chunks and sent to Logcat in
 * debug builds, and to the settable outputHttpLog sink unless they contain filtered words.
 */
package cn.zennelia.base.http

import android.text.TextUtils
import android.util.Log
import cn.zennelia.base.BaseApplication
import cn.zennelia.base.utils.DeviceInfoUtil
import cn.zennelia.base.utils.Language
import cn.zennelia.base.utils.Logger
import cn.zennelia.base.utils.SystemUtil
import cn.zennelia.base.utils.TokenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quasaria.signature.HttpMethod
import com.quasaria.signature.secureSign
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory2 {
    /**
     * Milliseconds: 15 * 1000 = 15000, used for both the read and the connect timeout.
     */
    private const val TIMEOUT = 15 * 1000L
    // 服务端地址可用系统属性 skyworthsound.baseUrl 指定（如 http://127.0.0.1:8080），未指定时用默认地址
    private val BASE_URL = System.getProperty("skyworthsound.baseUrl")?.trimEnd('/') ?: "https://test-store.example"
    // 签名时从请求地址中去掉的前缀
    internal val BASE_SECO_URL = System.getProperty("skyworthsound.baseUrl")?.trimEnd('/') ?: "https://sound.example"
    /**
     * Optional sink for filtered HTTP log lines; while it is null, showLogToOutputHttpLog drops
     * every chunk.
     */
    var outputHttpLog: OutputHttpLog? = null

    interface OutputHttpLog {
        fun output(message: String?)
    }


    /**
     * Interceptors run in the order they are added, so the logger records the request before the
     * header interceptor adds the signing headers.
     */
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(buildHttpLoggingInterceptor())
            .addInterceptor(buildHeaderInterceptor())
            .addInterceptor(buildDynamicTimeOutInterceptor())
            .cache(getCache())
    }


    /**
     * 创建Retrofit
     */
    fun factory(baseUrl: String = BASE_URL): Retrofit {
        // Each call builds a new OkHttpClient, with its own Cache object over the same cache
        // directory.
        val okHttpClientBuilder = getOkHttpClientBuilder()
        Log.d("factory", "BASE_URL----->$baseUrl")
        val build = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .baseUrl(baseUrl)
            .build()
        return build
    }

    /**
     * Both JsonIgnoreExclusionStrategy instances are registered for deserialization only, so
     * fields they exclude are still written when serializing.
     */
    private fun getGson(): Gson {
        val gson =
            GsonBuilder()
                .setExclusionStrategies()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                // 可以添加多个策略实现对json字符串中单独的字段忽略
                .addDeserializationExclusionStrategy(JsonIgnoreExclusionStrategy(true))
                .addDeserializationExclusionStrategy(JsonIgnoreExclusionStrategy(false))
                .create()
        return gson
    }

    private fun buildHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            if (AppUtils.isAppDebug()) {
                Log.d("token:%s", TokenUtils.getTokenWithTokenType())
            }
            // addHeader appends rather than replaces, so a header already on the request is sent
            // again with these values as well.
            val builder = request.newBuilder()
            builder
                .addHeader("X-Client-Model", SystemUtil.getSystemModel())
                .addHeader("X-Client-Brand", SystemUtil.getDeviceBrand())
                .addHeader("X-Client-Version", SystemUtil.getSystemVersion())
                .addHeader("Accept-Language", Language.getLanguage4Header())
                .addHeader(
                    "X-App-Version",
                    "v" + AppUtils.getAppVersionName() + ""
                )
                .addHeader(
                    "X-App-Agent",
                    "android"
                )
                .addHeader(
                    "X-Request-Token",
                    TokenUtils.getTokenWithTokenType()
                )
                .addHeader(
                    "X-Device-Model",
                    DeviceInfoUtil.getInstance().deviceModel
                )
                .addHeader("X-Device-Mac", DeviceInfoUtil.getInstance().deviceMac)
                .addHeader(
                    "X-Device-Version",
                    DeviceInfoUtil.getInstance().deviceVersion
                )
                .addHeader(
                    "X-Device-Sn", DeviceInfoUtil.getInstance().getSN()
                )

            // Maps the request method name case-insensitively onto the signing enum; any other
            // method, such as HEAD, keeps the GET default.
            var method = HttpMethod.GET

            if (request.method.equals("POST", true)) {
                method = HttpMethod.POST
            } else if (request.method.equals("Get", true)) {
                method = HttpMethod.GET
            } else if (request.method.equals("PUT", true)) {
                method = HttpMethod.PUT
            } else if (request.method.equals("DELETE", true)) {
                method = HttpMethod.DELETE
            } else if (request.method.equals("PATCH", true)) {
                method = HttpMethod.PATCH
            }

            // Only the path is signed: "<BASE_SECO_URL>/api/list?page=2" becomes "/api/list".
            // BASE_SECO_URL can differ from the baseUrl passed to factory, and then the full URL
            // up to the query is signed.
            var url = request.url.toString()
            Log.e("-1-->1", url.toString())
            url = url.replace(BASE_SECO_URL, "")

            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"))
            }
            Log.e("-1-->2", "${method} ${url}")

            // If signing throws, the details are logged and the request still proceeds, without
            // the timestamp, signature and nonce headers.
            try {
                    val secureSign = secureSign(
                        method, url
                    )
                    builder.addHeader(
                        "X-Request-Timestamp", secureSign.timestamp.toString()
                    )
                    builder.addHeader(
                        "X-Request-Signature", secureSign.signature
                    )
                    builder.addHeader("X-Request-Nonce", secureSign.nonce)
                    Log.e("-1-->", "secureSign = $secureSign")
            } catch (exception: java.lang.Exception) {
                Logger.e("-1-->url", request.url.toString())
                Logger.e("-1-->2", url)
                Logger.e("-1-->method", request.method)
                Logger.e("secureSign报错", "${exception.message} ${exception.localizedMessage} ${exception.cause}")
            }
            chain.proceed(builder.build())
        }
    }

    /**
     * 构建HttpLoggingInterceptor
     */
    private fun buildHttpLoggingInterceptor(): Interceptor {
        // Every line goes to Logcat in debug builds. The sink only gets lines that contain none of
        // the listed words (case-insensitive), which drops token, password, date and some header
        // lines.
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                if (AppUtils.isAppDebug()) {
                    showLog("Okhttp", message)
                }
                if (message.contains("password", true) ||
                    message.contains("token", true) ||
                    message.contains("GMT", true) ||
                    message.contains(
                        "content-type: application/json",
                        true
                    ) ||
                    message.contains("Accept-Encoding", true)
                ) {
                } else {
                    showLogToOutputHttpLog("Okhttp", message)
                }
            }
        })
            .setLevel(HttpLoggingInterceptor.Level.BODY)
    }


    /**
     * Only URLs containing the upload endpoint path get 2 * 60 * 1000 = 120000 ms connect and read
     * timeouts for that call; all other requests keep the 15000 ms client defaults.
     */
    private fun buildDynamicTimeOutInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            if (request.url.toString()
                    .contains("upload-api.example" + "/blade-resource/oss/endpoint/put-file")
            ) {
                LogUtils.e("只是上传接口需要更多超时时间")
                chain
                    .withConnectTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
                    .withReadTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
                    .proceed(request)
            } else {
                chain.proceed(request)
            }
        }
    }

    /**
     * Chunk size of 1024 * 3 = 3072 characters per emitted line.
     */
    private const val LONG = 1024 * 3 // 这个值取决于你单次打印的大小最好不要超过Log.i的最大打印值


    /**
     * 不限制log输出长度
     */
    private fun showLogToOutputHttpLog(tag: String?, msg: String?) {
        // A null or empty tag or message produces no output.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return
        if (msg!!.length > LONG) {
            var message: String = msg
            // Example: a 7000-character message is sent as two 3072-character chunks, then the
            // 856-character remainder on the line after the loop.
            while (message.length > LONG) {
                val subString = message.substring(0, LONG)
                message = message.substring(LONG)
                outputHttpLog?.output(subString)
            }
            outputHttpLog?.output(message)
        } else {
            outputHttpLog?.output(msg)
        }
    }

    /**
     * 限制log输出长度
     */
    private fun showLog(tag: String?, msg: String?) {
        // Same splitting as showLogToOutputHttpLog, but each chunk is written to Logcat at warn
        // level under the given tag.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return
        if (msg!!.length > LONG) {
            var message: String = msg
            while (message.length > LONG) {
                val subString = message.substring(0, LONG)
                message = message.substring(LONG)
                Log.w(tag, subString)
            }
            Log.w(tag, message)
        } else {
            Log.w(tag, msg)
        }
    }

    private fun getCache(): Cache? {
        // Disk cache of 1024 * 1024 * 100 = 104857600 bytes in a "cache" subdirectory of the app
        // cache directory.
        return Cache(File(BaseApplication.context.getCacheDir(), "cache"), 1024 * 1024 * 100L)
    }
}
