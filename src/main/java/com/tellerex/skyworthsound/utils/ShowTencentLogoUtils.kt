/*
 * Sets a view visible only when HXManagement.isDAN001_B_S() is true and gone otherwise, or hides
 * it unconditionally.
 */
package com.tellerex.skyworthsound.utils

import android.view.View
import com.tellerex.skyworthsound.hengxuan.HXManagement

object ShowTencentLogoUtils {
    fun show(v: View){
        if(HXManagement.isDAN001_B_S()){
            v.visibility = View.VISIBLE
        }else{
            v.visibility = View.GONE
        }
    }

    fun hide(v: View) {
        v.visibility = View.GONE
    }
}
