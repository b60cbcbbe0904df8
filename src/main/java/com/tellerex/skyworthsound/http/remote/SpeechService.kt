/*
 * Declares Retrofit suspend endpoints for a speech exam. They read the exam level, start an exam
 * for a phase type, read an exam's overview, quit it, and report its result. Start and overview
 * share SpeechStartExamBean, and overview and quit name the exam by an examId query parameter.
 */
package com.tellerex.skyworthsound.http.remote

import cn.zennelia.base.http.Response

import com.tellerex.skyworthsound.http.bean.SpeechBean
import com.tellerex.skyworthsound.http.bean.SpeechStartExamBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SpeechService {
    @GET("/speech/get-exam-level")
    suspend fun speechGetExamLevel(): Response<SpeechBean>

    @GET("/speech/start-exam")
    suspend fun speechStartExam(
        @Query("phaseType") phaseType: Int
    ): Response<SpeechStartExamBean>

    @GET("/speech/get-exam-overview")
    suspend fun speechGetExamOverview(
        @Query("examId") examId:Int
    ): Response<SpeechStartExamBean>

    @GET("/speech/quit-exam")
    suspend fun speechQuitExam(
        @Query("examId") examId:Int
    ): Response<Any>

    @POST("/speech/report-exam-result")
    suspend fun speechReportExamResult(
        @Body params: RequestBody
    ): Response<Any>
}
