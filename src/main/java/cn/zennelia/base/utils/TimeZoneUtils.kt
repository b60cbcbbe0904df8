/*
 * Reports the device's current UTC offset in hours as a short signed string.
 */
package cn.zennelia.base.utils

import com.blankj.utilcode.util.LogUtils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeZoneUtils {
    companion object {
        /**
         * 获取时区
         */
        @JvmStatic
        fun getTimeZone(): String {
            val tz = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            val date = tz.time
            // Formats in the default zone, giving for example "+0530"; the GMT calendar only
            // supplies the current instant.
            var strTz: String = SimpleDateFormat("Z", Locale.getDefault()).format(date)
            val df = DecimalFormat("0.##")
            val minStr = strTz.substring(strTz.length - 2, strTz.length)
            val min = minStr.toDouble() / 60
            val hourStr = strTz.substring(strTz.length - 4, strTz.length - 2)
            val hour = hourStr.toDouble()
            val dicimal = strTz.substring(0, 1)
            // For "+0530": 30/60 = 0.5 plus 5 hours formats as "5.5", so "+5.5" is returned;
            // "+0800" gives "+8".
            strTz = df.format(hour + min)
            LogUtils.i("Time zone:$dicimal$strTz")
            return dicimal + strTz
        }
    }
}
