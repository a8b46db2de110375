/*
 * Builds the network requests behind the article list. Each method gets the ApiService from the
 * RetrofitManager singleton and returns the endpoint's Observable without subscribing to it. The
 * presenter decides when the request actually runs.
 */
package com.norvizo.zdm.ui.articlelist;

import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class ArticleListModel implements ArticleListContract.IModel {
    @Override
    public Observable<BaseResponse<ArticlesBean>> refreshArticleList(int tagId) {
        // The first argument to the refresh endpoint is fixed at 1; only the tag varies.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .refreshArticleList(1, tagId);
    }

    @Override
    public Observable<BaseResponse<ArticlesBean>> getArticleList(int tagId, int page, int type) {
        // The three arguments go to the articleList endpoint unchanged and in the same order.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .articleList(tagId, page, type);
    }
}
