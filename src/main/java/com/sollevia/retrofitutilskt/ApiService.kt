/*
 * Declares the Retrofit endpoints for the device backend: form-encoded POSTs for login, face and
 * card verification, device initialization and bottle shake, plus one raw-body delivery call. Each
 * method returns an RxJava Observable of its parsed result type, and the companion holds the base
 * URL that HttpServiceKT uses by default.
 */
package com.sollevia.retrofitutilskt

import com.sollevia.retrofitutilskt.parcelable.CommonResultInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import com.sollevia.retrofitutilskt.parcelable.ScoreInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("authentication/userLogin")
    fun adminLoginIn(@Field("deviceId") deviceId: String, @Field("userName") userName: String, @Field("passWord") passWord: String): Observable<CommonResultInfo>


    @FormUrlEncoded
    @POST("authentication/faceVerification")
    fun doFaceVerification(@Field("deviceId") deviceId: String, @Field("image") image: String): Observable<UserInfo>

    @FormUrlEncoded
    @POST("authentication/checkScanCode")
    fun doCheckScanCode(@Field("deviceId") deviceId: String, @Field("cardNumber") cardNumber: String): Observable<UserInfo>

    @FormUrlEncoded
    @POST("initialize/bottleInitialize")
    fun initDevice(@Field("boardId") boardId: String): Observable<DeviceInfo>


    /**
     * Takes a prebuilt RequestBody instead of form fields, so the caller chooses the content type
     * and encoding.
     */
    @POST("device/deliver")
    fun getDumpResult(@Body body: RequestBody): Observable<ScoreInfo>


    @FormUrlEncoded
    @POST("bottle/bottleShake")
    fun doBottleShake(@Field("deviceId") deviceId: Int, @Field("deviceInOrder") deviceInOrder: Int, @Field("bucketful") bucketful: Int, @Field("temperature") temperature: Int): Observable<CommonResultInfo>


    companion object {
        // Mutable and read when HttpServiceKT builds a service, so a new value affects only
        // services built afterwards; relative endpoint paths resolve against it, so it needs its
        // trailing slash.
        var URL_SERVER_FORMAL = "https://api.example/kky/"

    }

}
