package cn.zennelia.base.http

/**
 * 列表数据的返回结构，list 为空时加载视图显示空数据
 */
class ListResponse<T>(val list: MutableList<T>?)
