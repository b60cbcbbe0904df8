/*
 * Declares the Retrofit endpoint that posts a prebuilt NPS survey body and returns an untyped
 * payload.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface NPSService {

    @POST("/nps/submit")
    suspend fun npsSubmit(@Body params: RequestBody): Response<Any>
}
