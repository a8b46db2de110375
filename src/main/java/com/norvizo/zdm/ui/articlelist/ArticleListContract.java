/*
 * Defines the three roles of the article list screen. The view receives refresh results and
 * per-page results, and the model returns observables of wrapped ArticlesBean responses. The
 * abstract presenter, built on BasePresenter over both, exposes the two loads.
 */
package com.norvizo.zdm.ui.articlelist;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 文章列表Contract
 * </pre>
 */
public interface ArticleListContract {

    interface IView extends IBaseView {

        void onRefreshArticleList(boolean isSuccess, ArticlesBean articlesBean);

        void onGetArticleList(boolean isSuccess, int page, List<ArticlesBean.ArticleBean> articleBeanList);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<ArticlesBean>> refreshArticleList(final int tagId);

        /**
         * type is the article type the fragment derives from its page type: 1 for page type 101, 2
         * for all others.
         */
        Observable<BaseResponse<ArticlesBean>> getArticleList(final int tagId, final int page, final int type);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void refreshArticleList(final int tagId);

        public abstract void getArticleList(final int tagId, final int page, final int type);
    }
}
