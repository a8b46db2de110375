/*
 * Exposes the withdraw server calls to the UI as LiveData of Response. Each method builds a new
 * anonymous SimpleNetworkResource whose createCall asks HttpManager for a WithdrawService, calls
 * the matching endpoint with the captured arguments, and returns that resource's asLiveData().
 * Nothing is shared between calls: SimpleNetworkResource starts from a null value, so every new
 * resource fetches, and its success Response carries what the server returned.
 */
package com.norvizo.zdm.data.withdraw;

import androidx.lifecycle.LiveData;

import com.norvizo.zdm.AppExecutors;
import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.bean.WithdrawalRecordBean;
import com.norvizo.zdm.data.Response;
import com.norvizo.zdm.data.misc.ApiResponse;
import com.norvizo.zdm.data.misc.SimpleNetworkResource;
import com.norvizo.zdm.data.withdraw.remote.WithdrawService;
import com.norvizo.zdm.http.HttpManager;

import java.util.List;

public class WithdrawRepo {
    /**
     * Shared by every resource this repo creates; supplies the diskIO and mainThread executors the
     * fetch uses.
     */
    private AppExecutors mAppExecutors;

    public WithdrawRepo(AppExecutors appExecutors){
        mAppExecutors = appExecutors;
    }

    /**
     * Must be called on the main thread, since building the resource runs LiveData.setValue; the
     * request starts only once the returned LiveData has an active observer, because
     * MediatorLiveData follows its sources only while active.
     */
    public LiveData<Response<List<WithdrawBean>>> reqWithdrawMoney(){
        return new SimpleNetworkResource<List<WithdrawBean>>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<List<WithdrawBean>>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .reqWithdrawMoney();
            }
        }.asLiveData();
    }

    /**
     * key is captured by the anonymous class and sent when createCall runs, not when this method
     * is called.
     */
    public LiveData<Response<WithDrawInfo>> reqWithdrawTips(String key){
        return new SimpleNetworkResource<WithDrawInfo>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<WithDrawInfo>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .reqWithdrawTips(key);
            }
        }.asLiveData();
    }

    /**
     * With Void, processResponse yields null, so a successful call emits Response.success(null);
     * callers should test success() or getStatus() rather than getData(). That saved null does not
     * start a second fetch, because shouldFetch is checked only on the first cached value.
     */
    public LiveData<Response<Void>> reqWithdraw(String amountId,String amount,int moneyId){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .reqWithdraw(amountId, amount, moneyId);
            }
        }.asLiveData();
    }

    /**
     * On failure, onFetchFailed shows the server message as a toast, or sends the user to login on
     * 401, before the ERROR Response with the converted status is emitted.
     */
    public LiveData<Response<Void>> bindWx(String wxCode){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindWx(wxCode);
            }
        }.asLiveData();
    }

    public LiveData<Response<PayTypeBean>> reqPayType(){
        return new SimpleNetworkResource<PayTypeBean>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<PayTypeBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .reqPayType();
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> bindMobile(String mobile, String smsCode){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindMobile(mobile, smsCode);
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> sendSmsByBindMobile(String mobile) {
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .sendSmsByBindMobile(mobile);
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> bindAlipay(String realName, String aliAccount){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindAlipay(realName, aliAccount);
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> changeAlipay(String id, String realName, String aliAccount){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .changeAlipay(id, realName, aliAccount);
            }
        }.asLiveData();
    }

    /**
     * Like reqWithdrawTips, each call builds a fresh resource, so the notes are fetched again
     * every time this is called.
     */
    public LiveData<Response<BindAlipayNotesBean>> bindWithdrawTips(String key){
        return new SimpleNetworkResource<BindAlipayNotesBean>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<BindAlipayNotesBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindWithdrawTips(key);
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> sendSmsByChangeWx(){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .sendSmsByChangeWx();
            }
        }.asLiveData();
    }

    public LiveData<Response<Void>> verifySmsByChangeWx(String code, String smsCode){
        return new SimpleNetworkResource<Void>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .verifySmsByChangeWx(code, smsCode);
            }
        }.asLiveData();
    }

    /**
     * Each page is a separate resource and LiveData; results for different pages are not merged,
     * so the caller must combine them.
     */
    public LiveData<Response<WithdrawalRecordBean>> reqWithdrawRecord(int type, int page){
        return new SimpleNetworkResource<WithdrawalRecordBean>(mAppExecutors){

            @Override
            protected LiveData<ApiResponse<WithdrawalRecordBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .reqWithdrawRecord(type, page);
            }
        }.asLiveData();
    }


}
