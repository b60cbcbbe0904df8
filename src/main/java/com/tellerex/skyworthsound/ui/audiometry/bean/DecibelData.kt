package com.tellerex.skyworthsound.ui.audiometry.bean

//当前仪器值（声音大小对应仪器值）
data class DecibelData(
    val level: Int,//级别
    val currentDB: Int,//可以听到的仪器值
    val parentDB: Int,//可以听到的父仪器值
    val hearDB: Int,//能听到声音
    val notHearDB: Int,//不能听到声音
    val isResult: Boolean,//是否是算法计算结果
)
