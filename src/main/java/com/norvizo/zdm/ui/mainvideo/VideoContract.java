/*
 * Defines the MVP contract for the video tab. The model turns a channel type into an Observable of
 * channel lists. The presenter's getChannel starts that load. The view receives the result through
 * onGetChannel.
 */
package com.norvizo.zdm.ui.mainvideo;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VideoContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<HomeChannelBean>>> getChannel(int type);
    }

    interface IView extends IBaseView {

        /**
         * When isSuccess is false, VideoPresenter passes a null list.
         */
        void onGetChannel(boolean isSuccess, List<HomeChannelBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getChannel(int type);
    }
}
