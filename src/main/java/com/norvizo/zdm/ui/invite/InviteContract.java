/*
 * Declares the model, view and presenter roles of the invite page. The model returns the poster
 * image list, the invite link and the app id requests as Observables, the presenter runs them, and
 * the view receives each result through its matching callback.
 */
package com.norvizo.zdm.ui.invite;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.InviteImagesBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface InviteContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<InviteImagesBean>>> getImages();

        /**
         * The inviteType argument is sent to the server unchanged.
         */
        Observable<BaseResponse<InviteBean>> getInviteUrl(int inviteType);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    interface IView extends IBaseView {
        /**
         * Carries only the list, with no success flag; InviteActivity loads nothing when
         * ListUtils.notEmpty rejects it.
         */
        void onGetImages(List<InviteImagesBean> images);

        /**
         * The success flag picks the error state, and the bean's URL becomes the QR code.
         */
        void onGetInviteUrl(boolean isSuccess, InviteBean inviteBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean appIdBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getImages();

        public abstract void getInviteUrl(int inviteType);

        public abstract void getWxAppId();
    }
}
