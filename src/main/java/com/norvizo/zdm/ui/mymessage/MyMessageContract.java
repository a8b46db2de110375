/*
 * Declares the three roles of the message list screen: the view receives results per tab, the
 * model fetches a page using string parameters, and the presenter takes an integer tab and page
 * and links the two.
 */
package com.norvizo.zdm.ui.mymessage;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface MyMessageContract {
    interface IView extends IBaseView {
        /**
         * @param tab 0 消息，1 通知；失败时bean为null
         */
        void onGetList(int tab, boolean success, MyMessageBean bean);
    }

    interface IModel extends IBaseModel {
        /**
         * Tab and page travel as strings here, while the presenter receives them as ints.
         */
        Observable<BaseResponse<MyMessageBean>> getList(String type, String page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int tab, int page);
    }
}
