/*
 * Drives the article list screen. Each method asks the model for an Observable, runs it through
 * RetrofitManager.request with a BaseObserver tied to the view, and registers what request returns
 * with mRxManager. The outcome goes back to the view as a success flag plus data. Both calls do
 * nothing while the model or view is not attached, so no request starts and no callback fires.
 */
package com.norvizo.zdm.ui.articlelist;

import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {

    @Override
    public void refreshArticleList(int tagId) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.refreshArticleList(tagId),
                    new BaseObserver<BaseResponse<ArticlesBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<ArticlesBean> response) {
                            // The flag is the presence of data, so a successful response with null
                            // data reaches the view as a failed refresh with null.
                            mView.onRefreshArticleList(response.getData() != null, response.getData());
                        }

                        @Override
                        public void onError(NetErrorBean bean) {
                            // The base observer's own error handling runs first, then the view
                            // gets a failed result with no data.
                            super.onError(bean);
                            mView.onRefreshArticleList(false, null);
                        }
                    }));
        }
    }

    @Override
    public void getArticleList(int tagId, int page, int type) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getArticleList(tagId, page, type),
                    new BaseObserver<BaseResponse<ArticlesBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<ArticlesBean> response) {
                            ArticlesBean bean = response.getData();
                            // Unlike refresh, the flag is true whenever the call succeeds, and
                            // missing data becomes page 0 and a null list. For example, a response
                            // whose data is null yields onGetArticleList(true, 0, null).
                            mView.onGetArticleList(true, bean != null ? bean.getPage() : 0,
                                    bean != null ? bean.getList() : null);
                        }

                        @Override
                        public void onError(NetErrorBean bean) {
                            super.onError(bean);
                            // Failure is reported as (false, 0, null) after the base error
                            // handling.
                            mView.onGetArticleList(false, 0, null);
                        }
                    }));
        }
    }
}
