/*
 * Defines the MVP contract for the withdrawal screen. Model calls return RxJava Observables that
 * wrap BaseResponse, presenter methods start those requests, and the view gets each result through
 * a matching callback that carries a success flag.
 */
package com.norvizo.zdm.ui.withdraw;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithdrawContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<WithdrawBean>>> getData();

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        Observable<BaseResponse> bindWx(String code);

        Observable<BaseResponse<PayTypeBean>> getPayType();

        /**
         * The key argument names which setting group to fetch; the fragment passes
         * "matter_setting".
         */
        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key);

        /**
         * Takes the selected payment-method id, the amount text and the numeric id of the amount
         * option; the fragment passes the values it captured from the selected list item.
         */
        Observable<BaseResponse> withdraw(String withdrawal_mode_id, String amount, int money_id);
    }

    interface IView extends IBaseView {
        void onGetData(boolean isSuccess, List<WithdrawBean> list);

        void onWithdraw(boolean isSuccess, String msg);

        void onGetIncome(MineIncomeBean bean);

        void onBindWx(boolean isSuccess, String msg);

        void withDrawInfo(boolean isSuccess, WithDrawInfo withDrawInfo);

        void getPayType(boolean isSuccess, PayTypeBean bean);

        /**
         * Lets the presenter report that the account has no bound phone; the fragment prompts only
         * when it has no mobile number cached.
         */
        void notBindPhone();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getData();

        public abstract void getIncome();

        public abstract void bindWx(String code);

        public abstract void withDrawInfo(String key);

        public abstract void withdraw(String withdrawal_mode_id, String amount, int money_id);
    }
}
