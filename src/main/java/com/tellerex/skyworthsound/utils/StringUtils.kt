/*
 * Converts strings to Int or Long without throwing, returning 0 on failure, and treats null and
 * empty strings alike.
 */
package com.tellerex.skyworthsound.utils

class StringUtils {
    companion object {
        fun string2Int(string: String): Int {
            return try {
                // An empty string returns 0 at once. Text like "12a", or a number outside Int
                // range, is caught below and also gives 0.
                if (string.isNotEmpty()) string.toInt() else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun isNullStr(str: String?): Boolean {
            return str == null || str.isEmpty()
        }

        fun isNotNullStr(str: String?): Boolean {
            return !isNullStr(str)
        }

        fun string2Long(string: String): Long {
            return try {
                string.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }
}
