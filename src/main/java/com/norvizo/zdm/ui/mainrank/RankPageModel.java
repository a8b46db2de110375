/*
 * Supplies the ranking list request. It creates the Rank API service through RetrofitManager and
 * calls list with the type and page unchanged, returning the Observable for the presenter to run.
 */
package com.norvizo.zdm.ui.mainrank;

import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class RankPageModel implements RankPageContract.IModel {
    @Override
    public Observable<BaseResponse<List<RankPageBean>>> getList(String type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.Rank.class)
                .list(type, page);
    }
}
