/*
 * Daily check-in screen driven by the presenter's callbacks. A pull to refresh, also fired on
 * start, loads the init data that fills the streak, the seven daily rewards, the button state, the
 * notice lines and the story. Tapping check-in calls the presenter. On success it shows the reward
 * dialog, reloads the init data and asks whether to offer a recommended article. Sharing that
 * article chains three steps: fetch share data into mShareBean, fetch the WeChat app id, then
 * share the page to WeChat, with one loading dialog spanning the chain.
 */
package com.norvizo.zdm.ui.signin;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.SignInBean;
import com.norvizo.zdm.bean.SignInInitDataBean;
import com.norvizo.zdm.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 签到：七天签到奖励、连续签到天数、说明和故事；签到成功弹出奖励弹窗，可去邀请好友
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter, SignInModel> implements SignInContract.IView {

    SmartRefreshLayout mSrl;
    TextView mTvConsecutiveSignInDays;
    TextView mTvDay1;
    TextView mTvDay1Award;
    TextView mTvDay2;
    TextView mTvDay2Award;
    TextView mTvDay3;
    TextView mTvDay3Award;
    TextView mTvDay4;
    TextView mTvDay4Award;
    TextView mTvDay5;
    TextView mTvDay5Award;
    TextView mTvDay6;
    TextView mTvDay6Award;
    TextView mTvDay7;
    TextView mTvDay7Award;
    TextView mTvSignIn;
    TextView mTvNotes1;
    TextView mTvNotes2;
    TextView mTvNotes3;
    TextView mTvStoryTitle;
    ImageView mIvStoryImage;
    TextView mTvStoryContent;
    /**
     * Set by onGetShareData and read by onGetWxAppId, linking the two steps of the share chain; it
     * is null after a failed fetch.
     */
    private ArticleShareBean mShareBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sign_in;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, "签到");
        // Every refresh, including the automatic one, reloads all of the init data.
        mSrl.setOnRefreshListener(refreshLayout -> getInitData());
        mTvSignIn.setOnClickListener(v -> signIn());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // autoRefresh fires the refresh listener, so this makes the first init-data request.
        mSrl.autoRefresh();
    }

    private void getInitData() {
        if (mPresenter == null) {
            // Without a presenter the refresh is ended as failed, so the header does not stay in
            // its loading state.
            mSrl.finishRefresh(false);
            return;
        }
        mPresenter.getInitData();
    }

    @Override
    public void onGetInitData(boolean isSuccess, SignInInitDataBean bean) {
        // The header is ended with the same flag whether or not data arrived; on failure the views
        // keep their old content.
        mSrl.finishRefresh(isSuccess);
        if (!isSuccess) {
            return;
        }
        mTvConsecutiveSignInDays.setText("已连续签到" + bean.getConsecutiveDays() + "天");
        // The layout labels the seven days; signConf gives each day's reward in order.
        TextView[] awards = {mTvDay1Award, mTvDay2Award, mTvDay3Award, mTvDay4Award, mTvDay5Award, mTvDay6Award, mTvDay7Award};
        List<SignInInitDataBean.SignConfBean> conf = bean.getSignConf();
        for (int i = 0; i < awards.length; i++) {
            // Missing entries are blanked: with a four-item signConf, days 5 to 7 show an empty
            // reward.
            awards[i].setText(conf != null && conf.size() > i ? conf.get(i).getReward() : "");
        }
        // Only the value 1 means already signed today; the button is then disabled so it cannot be
        // tapped again.
        boolean signedToday = bean.getIfSignInToday() == 1;
        mTvSignIn.setEnabled(!signedToday);
        mTvSignIn.setText(signedToday ? "今日已签到" : "立即签到");
        // The notice is split into lines over the three note views.
        String[] notes = bean.getNotice() != null ? bean.getNotice().split("\n") : new String[0];
        TextView[] noteViews = {mTvNotes1, mTvNotes2, mTvNotes3};
        for (int i = 0; i < noteViews.length; i++) {
            // Lines past the third are never shown, and missing ones are cleared: a two-line
            // notice fills the first two views and empties the third.
            noteViews[i].setText(i < notes.length ? notes[i] : "");
        }
        mTvStoryTitle.setText(bean.getSign_in_title());
        mTvStoryContent.setText(bean.getSign_in_content());
        ImageLoader.load(mContext, bean.getSign_in_image(), R.mipmap.ic_launcher, mIvStoryImage);
    }

    private void signIn() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // The loading dialog is hidden again in onSignIn, whatever the outcome.
        mPresenter.signIn();
    }

    @Override
    public void onSignIn(boolean isSuccess, SignInBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            // The dialog's action opens the invite dialog on the same fragment manager.
            SignInSuccessDialogFragment.actionShow(getSupportFragmentManager(), bean.getAward(), bean.getContinue_prompt(),
                    bean.getInvite_btn_text(), () -> InviteDialogFragment2.actionShow(getSupportFragmentManager()));
            // Reloading refreshes the streak and switches the button to its signed state.
            getInitData();
            mPresenter.isShowRecommendArticleDialog();
        }
    }

    // The recommended article is shared to a WeChat friend with its share data, as the article page does.

    @Override
    public void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean bean) {
        // isFinishing keeps the dialog from being shown on an activity that is closing.
        if (isSuccess && bean.getIs_show() == 1 && !isFinishing()) {
            CommonDialogFragment2.actionShow(getSupportFragmentManager(), "推荐文章", bean.getTitle(), "取消", "分享给好友", () -> {
                showLoadingDialog();
                // The loading dialog opened here stays up until onGetShareData fails or
                // onGetWxAppId arrives.
                mPresenter.getShareData(bean.getArticle_id(), 0);
            });
        }
    }

    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean bean) {
        mShareBean = bean;
        // On success the chain moves on without hiding the dialog; on failure it ends here.
        if (isSuccess) mPresenter.getWxAppId();
        else hideLoadingDialog();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        hideLoadingDialog();
        // Both the app id and the stored share data must be present, or the dialog just closes
        // without sharing.
        if (isSuccess && mShareBean != null) {
            WxUtils.getInstance(bean, 0).shareWebpageToWx(mShareBean.getShareUrl(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getPath(), 0);
        }
    }

    // The share task's red packet is not asked for on this screen, so these replies have nothing to do.

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String status) {
    }
}
