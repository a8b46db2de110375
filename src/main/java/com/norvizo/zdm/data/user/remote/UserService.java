/*
 * Retrofit declarations for login, SMS code, registration and user-info requests. Every method
 * except reqUserInfo is a form-encoded POST returning an RxJava Observable of BaseResponse;
 * reqUserInfo is a GET returning LiveData of ApiResponse, the type NetworkBoundResource.createCall
 * expects.
 */
package com.norvizo.zdm.data.user.remote;

import androidx.lifecycle.LiveData;

import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.data.misc.ApiResponse;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {
    @FormUrlEncoded
    @POST("auth/mobile-login")
    Observable<BaseResponse<LoginBean>> loginByMobile(@Field("mobile") String mobile,
                                                      @Field("msgCode") String verificationCode,
                                                      @Field("inviteCode") String inviteCode,
                                                      @Field("imei") String imei);

    //手机号码登录
    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<BaseResponse<LoginBean>> loginByAgency(@Field("mobile") String mobile,
                                                      @Field("password") String password,
                                                      @Field("imei") String imei);

    /**
     * Same path as sendSmsByRegister, but this one also sends a type field and leaves the response
     * body untyped.
     */
    @FormUrlEncoded
    @POST("api/auth/send_reg_sms")
    Observable<BaseResponse> sendSmsCode(@Field("mobile") String mobile,
                                         @Field("type") Integer type);

    @FormUrlEncoded
    @POST("api/auth/wx_login")
    Observable<BaseResponse<LoginBean>> loginByWx(@Field("code") String code,
                                                  @Field("e") String e);

    @FormUrlEncoded
    @POST("api/auth/send_reg_sms")
    Observable<BaseResponse<String>> sendSmsByRegister(@Field("mobile") String mobile);

    /**
     * pwd1 and pwd2 go out as password and password_confirmation.
     */
    @FormUrlEncoded
    @POST("api/auth/register")
    Observable<BaseResponse<String>> reqRegister(@Field("mobile") String mobile,
                                                 @Field("code") String code,
                                                 @Field("password") String pwd1,
                                                 @Field("password_confirmation") String pwd2,
                                                 @Field("invite_code") String inviteCode,
                                                 @Field("name") String name);

    /**
     * Retrofit can return LiveData only when a call adapter factory for it is registered with the
     * Retrofit instance that builds this service.
     */
    @GET("api/auth/user_info")
    LiveData<ApiResponse<MineIncomeBean>> reqUserInfo();
}
