/*
 * Fetches an STS token, parsed into StsTokenBean, through a single parameterless suspend GET.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response
import com.tellerex.skyworthsound.oss.StsTokenBean
import retrofit2.http.GET

interface OssService {

    @GET("/sts-token")
    suspend fun getStsToken(): Response<StsTokenBean>
}
