package com.tellerex.skyworthsound.utils

import cn.zennelia.base.utils.Logger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *   @desc   : 生日转年龄工具类
 */
class BirthdayToAgeUtil {
    /**
     * Parsed fields live in the companion and are shared by every call. When parsing fails, year,
     * month and day are reset to 0.
     */
    companion object{
        private const val TAG: String = "BirthdayToAgeUtil"
        private var birthday:String?=null
        private var year:Int = 0
        private var month:Int = 0
        private var day:Int = 0
        private var age:Int = 0
        private var ageStr:String = ""

        /**
         * Example: with the birth year 24 years back, a birthday on the 15th of month 6 and today
         * the 14th of month 6, the intervals are 24, 0 and -1, so the result is "23岁".
         */
        fun birthdayToAge(birthdayStr:String?): String {
            birthday = birthdayStr
            //按 yyyy-MM-dd 格式解析生日
            stringToInt(birthday, "yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            val yearNow = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based; adding 1 gives 1..12, the same range stored in month.
            val monthNow = calendar.get(Calendar.MONTH)+1
            val dayNow = calendar.get(Calendar.DAY_OF_MONTH)

            Logger.d(TAG, "yearNow：$yearNow")
            Logger.d(TAG, "monthNow：$monthNow")
            Logger.d(TAG, "dayNow：$dayNow")

            val yearInterval = yearNow - year
            val monthInterval = monthNow - month
            val dayInterval = dayNow - day

            age = yearInterval

            // A birth year equal to or later than the current year, or a birthday that could not be
            // parsed, returns "0岁", so the result is never negative.
            if(yearInterval <= 0 || year == 0){
                age = 0
                ageStr = age.toString() + "岁"
                return ageStr
            }else{
                // 未到生日月份或当月未到生日则减一岁
                if(monthInterval < 0){
                    age = age - 1
                }else if(monthInterval == 0){
                    if(dayInterval < 0){
                        age = age - 1
                    }
                }
            }
            ageStr = age.toString() + "岁"
            return ageStr
        }

        private fun stringToDate(strTime: String?, formatType: String): Date? {
            Logger.d(TAG, "进入stringToDate")
            // 参数strTime为要转换的字符串
            // 参数formatType为要转换所需要的格式
            var date: Date? = null
            try {
                val sdf = SimpleDateFormat(formatType)
                // A null input is parsed as the text "null", which fails. SimpleDateFormat ignores
                // trailing text after a match, and any failure leaves date as null.
                date = sdf.parse(strTime.toString())
            } catch (e: Exception) {
            }
            return date
        }

        private fun stringToInt(strTime: String?, formatType: String){
            Logger.d(TAG, "进入stringToLong")
            try {
                val calendar = Calendar.getInstance()
                val date = stringToDate(strTime, formatType)
                // If date is null this throws, and the catch below resets the stored fields
                // to 0.
                calendar.time = date
                Logger.d(TAG, "调用stringToDate()获得的date：$date")
                if(date!=null){
                    year = calendar.get(Calendar.YEAR)
                    month = calendar.get(Calendar.MONTH)+1
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                }

            }catch (e:Exception){
                Logger.d(TAG,"Exception："+e)
                year = 0
                month = 0
                day = 0
            }
        }
    }

}
