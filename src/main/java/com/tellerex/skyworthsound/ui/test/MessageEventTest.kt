/*
 * Event type handled by Test2Activity's EventBus subscriber; constructing it logs the events text
 * and sets name to "kotlin".
 */
package com.tellerex.skyworthsound.ui.test

import android.util.Log

class MessageEventTest(num: Int, events: String) {
    var name:String? = null

        init {
            name = "kotlin"
            Log.e("Test","Test00033 "+events)
        }
    fun main(){
        Log.e("Test","Test00033 ")
    }
}
