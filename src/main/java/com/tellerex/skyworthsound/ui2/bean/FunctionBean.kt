/*
 * Mutable holder for one function entry: id, texts and two image ints.
 */
package com.tellerex.skyworthsound.ui2.bean

class FunctionBean(var id: Int, var name: String, var msg: String, var bgImg: Int, var right_img: Int) {
}
