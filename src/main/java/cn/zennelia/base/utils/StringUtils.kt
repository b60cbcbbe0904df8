/*
 * Lenient string helpers: text that fails to parse as a number returns 0 after printing the stack
 * trace, and null or empty strings count as null.
 */
package cn.zennelia.base.utils

class StringUtils {
    companion object {
        fun string2Int(string: String): Int {
            try {
                // Empty input returns 0 without parsing, and "12a" or text outside the Int range
                // also returns 0.
                return if (string.isNotEmpty()) Integer.parseInt(string) else 0
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }

        }

        fun isNullStr(str: String?): Boolean {
            return str == null || "" == str || str.isEmpty()
        }

        fun isNotNullStr(str: String?): Boolean {
            return !isNullStr(str)
        }

        /**
         * Unlike string2Int, empty text goes through the parser and reaches the catch, still
         * returning 0.
         */
        fun string2Long(string: String): Long {
            try {
                return java.lang.Long.parseLong(string)
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }

        }

    }
}
