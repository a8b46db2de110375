package com.norvizo.zdm.ui.mymessage;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;

/**
 * Ties the message screen's view, model and presenter types together.
 */
public interface MyMessageContract {
    interface IView extends IBaseView {

    }

    interface IModel extends IBaseModel {

    }

    /**
     * The presenter is typed on this screen's model and view interfaces.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }
}
