package cn.zennelia.base.http

/**
 * 请求失败时的异常：errorCode 为服务端或 HTTP 的错误码，errorMessage 为要展示的文案
 */
class ApiException(val errorMessage: String?, val errorCode: Int) : Exception(errorMessage)
