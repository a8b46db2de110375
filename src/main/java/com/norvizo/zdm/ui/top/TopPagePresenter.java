/*
 * Runs the model's ranking request through the Retrofit manager and sends the outcome to the
 * view's onGetList. A response with null data counts as failure, as does any network error, so the
 * view receives a list only when isSuccess is true.
 */
package com.norvizo.zdm.ui.top;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class TopPagePresenter extends TopPageContract.AbstractPresenter {
    @Override
    public void getList(String period, int page) {
        // Without a model or view the call returns at once, and the view gets no callback.
        if (null == mModel || null == mView) {
            return;
        }
        // The subscription is added to mRxManager.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getList(period, page), new BaseObserver<BaseResponse<List<TopArticleBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<TopArticleBean>> response) {
                        List<TopArticleBean> list = response.getData();
                        mView.onGetList(list != null, list);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetList(false, null);
                    }
                }));
    }
}
