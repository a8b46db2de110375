/*
 * Presenter for the invite screen. Each method runs the matching model Observable through
 * RetrofitManager.request, adds the subscription to mRxManager, and reports the result to the
 * view. Every method returns at once, requesting nothing, when the model or the view is not
 * attached. The invite-URL and app-config calls report (false, null) both on a network error and
 * on a response with null data. The image call overrides no error handler and passes the data list
 * to the view even when it is null.
 */
package com.norvizo.zdm.ui.invite;

import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.InviteImagesBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class InvitePresenter extends InviteContract.AbstractPresenter {

    @Override
    public void getImages() {
        // Guard repeated in all three methods: without both a model and a view, nothing is
        // requested and the view gets no callback.
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getImages(),
                        new BaseObserver<BaseResponse<List<InviteImagesBean>>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<List<InviteImagesBean>> baseResponse) {
                                List<InviteImagesBean> imagesBeans = baseResponse.getData();
                                // The list is handed over as received, so the view must cope with
                                // null or empty data.
                                mView.onGetImages(imagesBeans);
                            }
                        }));
    }

    @Override
    public void getInviteUrl(int inviteType) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getInviteUrl(inviteType),
                        new BaseObserver<BaseResponse<InviteBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<InviteBean> baseResponse) {
                                InviteBean bean = baseResponse.getData();
                                // Null data becomes a failure, so the view can rely on a non-null
                                // bean whenever the flag is true.
                                mView.onGetInviteUrl(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                // After the base observer's own error handling, the view still
                                // gets (false, null) so it can end its waiting state.
                                mView.onGetInviteUrl(false, null);
                            }
                        }));
    }

    @Override
    public void getWxAppId() {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(),
                        new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<WXAppIdBean> baseResponse) {
                                WXAppIdBean bean = baseResponse.getData();
                                // Same pattern as the invite URL: success means data arrived, and
                                // anything else is reported as (false, null).
                                mView.onGetWxAppId(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                mView.onGetWxAppId(false, null);
                            }
                        }));
    }
}
