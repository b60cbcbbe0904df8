/*
 * A mutable row for one test frequency, holding air and bone result types and values for both
 * ears. AudiogramBean2 turns a list of these into Data points and loss grades. Every type and
 * value starts at -1, and boneOpen starts as false, until set.
 */
package com.tellerex.skyworthsound.ui2.audiogram.bean

/**
 * HZ is kept as a String, yet AudiogramBean2 parses it with toInt and toLong, so it must hold a
 * plain integer.
 */
class AudiogramEnterBean (HZ: String){
    var HZ:String = ""
    var isMust:Boolean = false
    var airLeftType:Int = -1
    var airRightType:Int = -1
    var airLeftValue:Int = -1
    var airRightValue:Int = -1
    var boneOpen:Boolean = false
    var boneLeftType:Int = -1
    var boneRightType:Int = -1
    var boneLeftValue:Int = -1
    var boneRightValue:Int = -1
    init {
        this.HZ = HZ
    }
    /**
     * isMust is left out of the output.
     */
    override fun toString(): String {
        val stringBuffer: StringBuffer = StringBuffer()
        stringBuffer.append("HZ=$HZ")
            .append(" airLeftType=$airLeftType")
            .append(" airRightType=$airRightType")
            .append(" airLeftValue=$airLeftValue")
            .append(" airRightValue=$airRightValue")
            .append(" boneOpen=$boneOpen")
            .append(" boneLeftType=$boneLeftType")
            .append(" boneRightType=$boneRightType")
            .append(" boneLeftValue=$boneLeftValue")
            .append(" boneRightValue=$boneRightValue")
        return stringBuffer.toString()
    }

    /**
     * Returns a new, separate row with every field copied. All fields are primitives or a String,
     * so later changes to either row leave the other unchanged.
     */
    fun clone_2(): AudiogramEnterBean {

        val aeb:AudiogramEnterBean = AudiogramEnterBean(HZ)
        aeb.isMust = isMust
        aeb.airLeftType =  airLeftType
        aeb.airRightType = airRightType
        aeb.airLeftValue = airLeftValue
        aeb.airRightValue =  airRightValue
        aeb.boneOpen =  boneOpen
        aeb.boneLeftType = boneLeftType
        aeb.boneRightType =  boneRightType
        aeb.boneLeftValue =  boneLeftValue
        aeb.boneRightValue = boneRightValue
        return aeb
    }

    /**
     * Overwrites this row in place with all of ab's fields, the reverse direction of clone_2.
     */
    fun copy(ab:AudiogramEnterBean){
            HZ = ab.HZ
            isMust =  ab.isMust
            airLeftType = ab.airLeftType
            airRightType = ab.airRightType
            airLeftValue = ab.airLeftValue
            airRightValue = ab.airRightValue
            boneOpen = ab.boneOpen
            boneLeftType = ab.boneLeftType
            boneRightType = ab.boneRightType
            boneLeftValue = ab.boneLeftValue
            boneRightValue = ab.boneRightValue

    }


}
