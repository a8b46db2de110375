/*
 * Requests a page from the model and reports the outcome to the view through onGetList: the page's
 * data on success, or null on error.
 */
package com.norvizo.zdm.ui.uploadhistory;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class UploadHistoryPresenter extends UploadHistoryContract.AbstractPresenter {
    @Override
    public void getList(int page) {
        // If the model or the view is missing, the call returns without any callback to the view.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(page), new BaseObserver<BaseResponse<List<UploadHistoryBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<UploadHistoryBean>> response) {
                List<UploadHistoryBean> datas = response.getData();
                mView.onGetList(true, datas);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // The base error handling runs first, then the view is told that the load failed.
                super.onError(errorBean);
                mView.onGetList(false, null);
            }
        }));
    }
}
