/*
 * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
 * callers.
 */
package cn.zennelia.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 日期格式化
 */
public class DateTimeUtil {

    /**
     * 日期转为 yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public static String date2Str(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
