/*
 * Fetches one page of upload history by creating the API service through RetrofitManager and
 * returning its uploadHistory call as an Observable, without subscribing to it.
 */
package com.norvizo.zdm.ui.uploadhistory;

import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page);
    }

}
