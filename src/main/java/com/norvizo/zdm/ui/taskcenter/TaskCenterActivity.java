/*
 * Shows a task center with a newbie task list and a daily task list from the presenter, under an
 * action bar that fades in as the page scrolls. initData calls autoRefresh, which drives the first
 * getTask, and onGetTask fills both lists by group code. A newbie task button either starts a flow
 * whose result comes back through onActivityResult and reloads the tasks, or, for a done task,
 * fetches its detail to show a red packet dialog. Opening that packet claims the reward and
 * reloads. Daily buttons open invite, rule or income screens, or switch the main screen to its
 * first tab.
 */
package com.norvizo.zdm.ui.taskcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.RedPacketDialogFragment;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.event.MainShowFragmentEvent;
import com.norvizo.zdm.event.UpdateMineIncomeEvent;
import com.norvizo.zdm.qq.QQUtils;
import com.norvizo.zdm.ui.inputwxid.InputWxActivity;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.top.TopActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter, TaskCenterModel> implements TaskCenterContract.IView, View.OnClickListener {
    @BindView(R.id.actionBar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNsv;
    @BindView(R.id.tv_task_center_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.rv_task_center_daily)
    RecyclerView mRvDaily;
    @BindView(R.id.tv_task_center_newbie_common_problem)
    TextView mTvNewbieCommonProblem;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_task_center_newbie_title)
    TextView mTvNewbieTitle;
    @BindView(R.id.rv_task_center_newbie)
    RecyclerView mRvNewbie;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    /**
     * Scroll distance in pixels over which the action bar goes from transparent to fully opaque
     * orange.
     */
    private int mScrollHeight = 150;
    private TaskCenterNewbieAdapter mNewbieAdapter;
    /**
     * The same list object is handed to mNewbieAdapter. onGetTask clears and refills it rather
     * than replacing it, so the adapter keeps working on it.
     */
    private List<TaskCenterBean.ListBean.ActivitysBean> mNewbieList = new ArrayList<>();
    private TaskCenterDailyAdapter mDailyAdapter;
    private List<TaskCenterBean.ListBean.ActivitysBean> mDailyList = new ArrayList<>();
    /**
     * Kept so onGetNewbieTaskReward can call openRedPacket on the dialog that started the claim.
     */
    private RedPacketDialogFragment mRedPacketDialogFragment;
    private InviteBean mInviteBean;
    /**
     * Type sent with the last invite request. onInvite receives only the result, so it reads this
     * to pick WeChat (3), copy link (4) or QQ (5).
     */
    private int mInviteType;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads anything; a cancelled flow leaves the lists unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Comes back from InputWxActivity, which newbie task 1002 starts. Besides reloading,
            // the detail of task 1002 is fetched at once, so its red packet dialog appears without
            // a second tap.
            case 1001:// 绑定微信
                getTask();
                getTaskDetail("1002");
                break;
            // Comes back from the web page that newbie task 1007 opens with request code 1002.
            case 1002:
                // 更新我的页的未提现收益等
                EventBus.getDefault().post(new UpdateMineIncomeEvent());
                getTask();
                break;
            // Comes back from TopActivity, which newbie task 1008 starts.
            case 1003:// 完成发布置顶
                getTask();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvNewbieCommonProblem.setOnClickListener(this);
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTask();
            }
        });
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with mScrollHeight 150: scrollY 75 gives scale 0.5 and alpha 127, a
                // half-transparent orange. At 150 or more the bar is opaque orange. At 0 or less
                // it is fully transparent.
                if (scrollY <= 0) {
                    mRlActionBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                } else if (scrollY <= mScrollHeight) {
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = 255 * scale;
                    mRlActionBar.setBackgroundColor(Color.argb((int) alpha, 249, 152, 0));
                } else {
                    mRlActionBar.setBackgroundColor(Color.argb(255, 249, 152, 0));
                }
            }
        });
        initNewbieRecyclerView();
        initDailyRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setActionBarTitle(R.id.tv_action_bar_title, getString(R.string.mine_task_center));
        // Triggers the OnRefreshListener set in initView, which makes the first getTask call and
        // shows the refresh indicator while it runs.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_task_center_newbie_common_problem:// 新手常见问题
                ActivityManagers.startFAQ(this);
                break;
            default:
                break;
        }
    }

    private void initNewbieRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRvNewbie.setLayoutManager(layoutManager);
        mNewbieAdapter = new TaskCenterNewbieAdapter(mNewbieList);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvNewbie, false);
        mNewbieAdapter.setEmptyView(emptyView);
        mNewbieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of the list, which would throw on get.
                if (ListUtils.notEmpty(mNewbieList) && mNewbieList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean bean = mNewbieList.get(position);
                    String activityCode = bean.getActivity_code();
                    String jumpUrl = bean.getJump_url();
                    // A whole-row click only opens a web page for entries with no activity code
                    // and a non-empty jump URL. Coded tasks act only through their button.
                    if (StringUtils.isEmpty(activityCode) && StringUtils.notEmpty(jumpUrl)) {
                        ActivityManagers.startCommonWeb(mContext, jumpUrl);
                    }
                }
            }
        });
        mNewbieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_task_center_newbie_btn:
                        if (ListUtils.notEmpty(mNewbieList) && mNewbieList.size() > position) {
                            TaskCenterBean.ListBean.ActivitysBean bean = mNewbieList.get(position);
                            String activityCode = bean.getActivity_code();
                            int done = bean.getDone();
                            String jumpUrl = bean.getJump_url();
                            // For each known code, done 0 starts the task flow with a request code
                            // that onActivityResult answers by reloading. Done 1 fetches the task
                            // detail for the red packet. Any other done value, and any other code,
                            // does nothing.
                            switch (activityCode) {
                                case "1002":// 修改微信昵称
                                    if (done == 0) {
                                        startActivityForResult(InputWxActivity.class, 1001);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                case "1007":
                                    if (done == 0) {
                                        // Request code 1002 is the one onActivityResult answers by
                                        // posting UpdateMineIncomeEvent and reloading tasks.
                                        ActivityManagers.startCommonWebForResult(TaskCenterActivity.this, 1002, 1004, jumpUrl);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                case "1008":// 发布置顶
                                    if (done == 0) {
                                        startActivityForResult(TopActivity.class, 1003);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRvNewbie.setAdapter(mNewbieAdapter);
    }

    private void initDailyRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRvDaily.setLayoutManager(layoutManager);
        mDailyAdapter = new TaskCenterDailyAdapter(mDailyList);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvDaily, false);
        mDailyAdapter.setEmptyView(emptyView);
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same bounds check as the newbie list. Both buttons share one row bean, and each
                // branches on its activity code.
                if (ListUtils.notEmpty(mDailyList) && mDailyList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean bean = mDailyList.get(position);
                    switch (view.getId()) {
                        case R.id.tv_task_center_daily_btn_left:// 面对面邀请奖、线上邀请奖按钮
                            switch (bean.getActivity_code()) {
                                case "1006":// 面对面邀请奖
                                    showInviteDialog();
                                    break;
                                case "1005":// 线上邀请奖
                                    // 去首页的代发任务标签
                                    MainShowFragmentEvent event = new MainShowFragmentEvent();
                                    event.setIndex(0);
                                    EventBus.getDefault().post(event);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case R.id.tv_task_center_daily_btn_right:// 面对面邀请奖、线上邀请奖按钮
                            switch (bean.getActivity_code()) {
                                case "1006":// 面对面邀请奖
                                    ActivityManagers.startMemberRecruitRule(mContext);
                                    break;
                                case "1005":// 线上邀请奖
                                    ActivityManagers.startIncomeDetail(mContext);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mRvDaily.setAdapter(mDailyAdapter);
    }

    private void getTask() {
        if (mPresenter == null) return;
        mPresenter.getTask();
    }

    @Override
    public void onGetTask(boolean isSuccess, List<TaskCenterBean.ListBean> list) {
        // Called before the success check, so the pull indicator stops on failure too, with the
        // failure state passed on.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            for (int i = 0; i < list.size(); i++) {
                TaskCenterBean.ListBean bean = list.get(i);
                String code = bean.getCode();
                String name = bean.getName();
                // Groups are matched by code: 1001 fills the newbie section and 1002 the daily
                // section, and other codes are ignored. A group missing from the response leaves
                // its section as it was.
                switch (code) {
                    case "1001":// 新手成长
                        mTvNewbieTitle.setText(name);
                        List<TaskCenterBean.ListBean.ActivitysBean> newbieTasks = bean.getActivitys();
                        // Clearing before the empty check means a group that arrives with no tasks
                        // empties its list, so the adapter shows its empty view.
                        mNewbieList.clear();
                        if (ListUtils.notEmpty(newbieTasks)) {
                            mNewbieList.addAll(newbieTasks);
                        }
                        mNewbieAdapter.notifyDataSetChanged();
                        break;
                    case "1002":// 天天完成
                        mTvDailyTitle.setText(name);
                        List<TaskCenterBean.ListBean.ActivitysBean> dailyTasks = bean.getActivitys();
                        mDailyList.clear();
                        if (ListUtils.notEmpty(dailyTasks)) {
                            mDailyList.addAll(dailyTasks);
                        }
                        mDailyAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows loading, which onGetFaceToFaceInviteUrl hides. The invite page opens only on success,
     * with the returned url.
     */
    private void getFaceToFaceInviteUrl() {
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getFaceToFaceInviteUrl();
    }

    @Override
    public void onGetFaceToFaceInviteUrl(boolean isSuccess, String url) {
        hideLoadingDialog();
        if (isSuccess) {
            // 跳转当面邀请页
            ActivityManagers.startFace2FaceInvite(mContext, url);
        }
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    private void invite(int type) {
        // A logged-out user is sent to login instead, and no invite request is made.
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mContext);
            return;
        }
        if (mPresenter == null) return;
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean bean) {
        if (isSuccess) {
            mInviteBean = bean;
            String title = bean.getInvite_title();
            String desc = bean.getInvite_desc();
            String iconUrl = bean.getInvite_icon();
            String shareUrl = bean.getUrl();
            String link = bean.getInviteContentLink();
            switch (mInviteType) {
                case 3:
                    // The invite data stays in mInviteBean, because the WeChat share happens later
                    // in shareWebpageToWx, once the app id arrives.
                    getWxAppId();

                    // 这里无需隐藏加载框，下一步需要先从后台获取 AppId，当从后台获取到 AppId 再隐藏加载框
                    break;
                case 4:// 复制链接
                    hideLoadingDialog();
                    // 复制
                    ClipboardUtils.copyTextToClipboard(mContext, link);
                    // 提示复制成功
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
                case 5:// QQ
                    hideLoadingDialog();
                    // Shares the invite's page url, not the inviteContentLink used by the copy
                    // branch.
                    QQUtils.getInstance().shareWebpageToQQ(mContext, shareUrl, title, desc, iconUrl, getString(R.string.app_name));
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) return;
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // This hides the loading dialog left open by the WeChat branch of onInvite, whether or not
        // the app id was fetched.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean bean) {
        // When the third-app notice applies, its dialog is shown instead of sharing, and this call
        // shares nothing.
        if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mContext, bean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(), bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
            return;
        }

        // mInviteBean is set only by a successful onInvite; without it nothing is shared.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String desc = mInviteBean.getInvite_desc();
            String imageUrl = mInviteBean.getInvite_icon();
            WxUtils.getInstance(bean, 1).shareWebpageToWx(url, title, desc, imageUrl, 1);
        }
    }

    private void getTaskDetail(String activityCode) {
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getTaskDetail(activityCode);
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
        hideLoadingDialog();
        // Loading is hidden first so it does not stay on screen, then the red packet dialog is
        // skipped if the activity is finishing.
        if (isFinishing()) return;

        if (isSuccess) {
            showRedPacketDialog(bean);
        }
    }

    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The listener captures bean, so opening the packet claims the reward for this task's id.
        // The returned fragment is kept for the later openRedPacket call.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(), new RedPacketDialogFragment.OnClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                getNewbieTaskReward(bean.getId());
            }

            @Override
            public void onOthersClick() {
            }
        });
    }

    private void getNewbieTaskReward(int taskId) {
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(taskId);
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String status) {
        // Loading is hidden on both success and failure. On failure the dialog stays as it was and
        // the tasks are not reloaded.
        hideLoadingDialog();
        if (isSuccess) {
            // On success the income display is told to update and the tasks are reloaded to
            // reflect the claim. The packet then opens only if the activity is not finishing and a
            // dialog has been stored.
            EventBus.getDefault().post(new UpdateMineIncomeEvent());
            getTask();
            if (isFinishing()) return;

            if (mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.openRedPacket();
            }
        }
    }
}
