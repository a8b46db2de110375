/*
 * Declares the Retrofit endpoints for withdrawal. It covers reading setting text by key, listing
 * payout modes, binding or updating Alipay, listing withdrawable amounts, submitting a withdrawal,
 * paging the record list, and binding a mobile number or WeChat after SMS codes. Every call
 * returns LiveData wrapping ApiResponse, so the Retrofit instance that builds this interface needs
 * a call adapter producing LiveData. Calls typed Void only report success or failure.
 */
package com.norvizo.zdm.data.withdraw.remote;

import androidx.lifecycle.LiveData;

import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.bean.WithdrawalRecordBean;
import com.norvizo.zdm.data.misc.ApiResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface WithdrawService {

    /**
     * Shares the setting endpoint with bindWithdrawTips; the key picks the setting and the return
     * type picks which bean parses the reply.
     */
    @GET("api/index/setting")
    LiveData<ApiResponse<WithDrawInfo>> reqWithdrawTips(@Query(value = "key") String key);

    @GET("api/index/setting")
    LiveData<ApiResponse<BindAlipayNotesBean>> bindWithdrawTips(@Query(value = "key") String key);

    @GET("api/withdrawal_mode/list")
    LiveData<ApiResponse<PayTypeBean>> reqPayType();

    @FormUrlEncoded
    @POST("api/withdrawal_mode/add_alipay")
    LiveData<ApiResponse<Void>> bindAlipay(@Field("true_name") String true_name,
                                               @Field("account") String account);

    /**
     * Sends a form-encoded body with PUT; id selects the existing Alipay mode that the name and
     * account overwrite.
     */
    @FormUrlEncoded
    @PUT("api/withdrawal_mode/update_alipay")
    LiveData<ApiResponse<Void>> changeAlipay(@Field("id") String id,
                                               @Field("true_name") String true_name,
                                               @Field("account") String account);

    @GET("api/withdrawal/get_money")
    LiveData<ApiResponse<List<WithdrawBean>>> reqWithdrawMoney();

    /**
     * Posts the chosen mode, amount and money option in one form; money_id goes as an int while
     * the other two are strings, and the Void body leaves only the ApiResponse status as the
     * outcome.
     */
    @FormUrlEncoded
    @POST("api/withdrawal")
    LiveData<ApiResponse<Void>> reqWithdraw(@Field("withdrawal_mode_id") String withdrawal_mode_id,
                                                @Field("amount") String amount,
                                                @Field("money_id") int money_id);

    /**
     * state and page are query parameters, so each page of records is a separate GET.
     */
    @GET("api/withdrawal")
    LiveData<ApiResponse<WithdrawalRecordBean>> reqWithdrawRecord(@Query(value = "state") int state,
                                                                      @Query(value = "page") int page);

    @FormUrlEncoded
    @POST("api/withdrawal/binding_mobile")
    LiveData<ApiResponse<Void>> bindMobile(@Field("mobile") String mobile,
                                               @Field("code") String code);

    /**
     * 发送绑定手机验证码
     *
     * @param phone phone
     */
    @GET("api/send/send_binding_mobile_sms")
    LiveData<ApiResponse<Void>> sendSmsByBindMobile(@Query(value = "mobile") String phone);

    /**
     * 发送微信换绑短信
     */
    @GET("api/send/send_binding_wx_sms")
    LiveData<ApiResponse<Void>> sendSmsByChangeWx();

    /**
     * 验证输入的短信验证码是否正确
     */
    @FormUrlEncoded
    @POST("api/withdrawal/binding_we_chat")
    LiveData<ApiResponse<Void>> verifySmsByChangeWx(@Field("code") String code, @Field("sms") String sms);


    /**
     * Posts to the same path as verifySmsByChangeWx but sends only code, without the sms field.
     */
    @FormUrlEncoded
    @POST("api/withdrawal/binding_we_chat")
    LiveData<ApiResponse<Void>> bindWx(@Field("code") String code);
}
