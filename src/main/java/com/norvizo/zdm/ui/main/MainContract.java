/*
 * Declares the empty model, view and presenter types that connect MainActivity, MainModel and
 * MainPresenter through the base MVP classes.
 */
package com.norvizo.zdm.ui.main;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;

public interface MainContract {
    interface IModel extends IBaseModel {
    }

    interface IView extends IBaseView {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
