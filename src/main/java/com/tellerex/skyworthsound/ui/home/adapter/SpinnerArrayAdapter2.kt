package com.tellerex.skyworthsound.ui.home.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 *  A spinner of names (the tinnitus types), in the platform spinner item layouts.
 */
class SpinnerArrayAdapter2(context: Context, names: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
