/*
 * Declares the home screen's MVP contract. The model returns observables for the channel and
 * dialog requests, the presenter subscribes to them, and the view receives the results through the
 * IView callbacks.
 */
package com.norvizo.zdm.ui.mainhome;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.bean.HomeDialogBean;
import com.norvizo.zdm.bean.MineMessagePromptBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface IView extends IBaseView {
        /**
         * isSuccess is true on a successful response, even when the list is null or empty, and
         * false on a network error.
         */
        void onGetChannel(boolean isSuccess, List<HomeChannelBean> homeChannelModels);

        /**
         * The presenter calls this only with a non-null list, which may still be empty.
         */
        void onGetDialogData(List<HomeDialogBean> list);

        void onGetMsgPrompt(MineMessagePromptBean bean);
    }

    interface IModel extends IBaseModel {
        /**
         * flagGuide and type are passed through unchanged as request parameters.
         */
        Observable<BaseResponse<List<HomeChannelBean>>> getChannel(int flagGuide);

        Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getChannel(int flagGuide);

        public abstract void getDialogData(int type);
    }
}
