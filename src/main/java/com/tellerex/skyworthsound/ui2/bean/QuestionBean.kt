/*
 * Question holder whose text accumulates in a StringBuilder, plus report fields.
 */
package com.tellerex.skyworthsound.ui2.bean

class QuestionBean(var id: Int) {
    var isEnd: Boolean = false
    var data = StringBuilder()
    var reportId: Int = -1
    var time: String = ""
}
