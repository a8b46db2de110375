/*
 * Builds the ranking request by passing the period key and page number to ApiService.topList
 * through the shared Retrofit manager, and returns the Observable without subscribing to it.
 */
package com.norvizo.zdm.ui.top;

import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TopPageModel implements TopPageContract.IModel {
    @Override
    public Observable<BaseResponse<List<TopArticleBean>>> getList(String period, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .topList(period, page);
    }
}
