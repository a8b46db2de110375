/*
 * Declares the view, model and presenter types of the common web screen; none of the three adds
 * anything to its base type.
 */
package com.norvizo.zdm.ui.commonweb;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;

public interface CommonWebContract {

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }
}
