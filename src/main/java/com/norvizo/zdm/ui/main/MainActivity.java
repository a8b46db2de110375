/*
 * Runs the app's main screen, where a radio group of bottom tabs switches among four fragments
 * kept in mFragments. mLastFragment remembers the fragment on screen so the next switch can hide
 * it. EventBus events for login, logout, message prompts and team enabling arrive on the main
 * thread and refresh the "mine" and team tab buttons; logout also opens the login screen and
 * closes this one. Tapped push notifications are read from the launching or new intent and routed
 * to article or message screens. Setup also starts an app update check.
 */
package com.norvizo.zdm.ui.main;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.JPushExtrasBean;
import com.norvizo.zdm.event.HomeTeamEnableEvent;
import com.norvizo.zdm.event.LogoutEvent;
import com.norvizo.zdm.event.MainShowFragmentEvent;
import com.norvizo.zdm.event.MessagePromptEvent;
import com.norvizo.zdm.event.PhoneLoginEvent;
import com.norvizo.zdm.event.WXLoginEvent;
import com.norvizo.zdm.jpush.LocalBroadcastManager;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.mainhome.HomeFragment;
import com.norvizo.zdm.ui.mainmine2.MineFragment2;
import com.norvizo.zdm.ui.mainteammember.TeamMemberFragment;
import com.norvizo.zdm.ui.mainvideo.VideoFragment;
import com.norvizo.zdm.update.CheckCallbackImpl;
import com.norvizo.zdm.update.CustomUpdateStrategy;
import com.norvizo.zdm.update.DefaultDownloadNotifier;
import com.norvizo.zdm.update.DefaultFileCreator;
import com.norvizo.zdm.update.DefaultInstallNotifier;
import com.norvizo.zdm.update.DefaultUpdateNotifier;
import com.norvizo.zdm.update.DownloadCallbackImpl;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.AppManager;
import com.norvizo.zdm.util.GsonUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.PreferencesUtils;
import com.norvizo.zdm.util.SpUtils;
import com.fm.openinstall.listener.AppWakeUpAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements MainContract.IView {

    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_main_video)
    RadioButton mRbVideo;//小视频
    @BindView(R.id.rb_main_team)
    RadioButton mRbTeam;//组队
    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;//个人中心

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit hint.
     */
    private long mLastBackPressedTimeMillis;
    private AppWakeUpAdapter mWakeUpAdapter;
    private ObjectAnimator mRbHomeRotateAnimation;
    private Drawable mRbHomeDrawableTop;

    /**
     * Static so other code can read it without an instance; onResume sets it true and onPause sets
     * it false.
     */
    public static boolean mIsForeground = false;//判断前后台

    /**
     * Indexes match the tab ids in the checked-change listener: 0 home, 1 video, 2 team, 3 mine.
     */
    private BaseFragment[] mFragments = new BaseFragment[4];
    private BaseFragment mLastFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
        registerMessageReceiver();//注册广播

        // Handles a notification tap on a cold start, not again when the activity is recreated. Taps
        // that arrive while the activity already exists go through onNewIntent.
        if (savedInstanceState == null) getPushNotificationWakeUp(getIntent());//极光推送点击通知跳转
    }

    @Override
    protected void onResume() {
        mIsForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIsForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both onCreate registrations, EventBus and the local broadcast receiver, so no
        // event reaches this activity after destruction.
        EventBus.getDefault().unregister(this);
        if (mWakeUpAdapter != null)
            mWakeUpAdapter = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the notification that just
        // arrived instead of the launching one.
        setIntent(intent);

        getPushNotificationWakeUp(getIntent());//极光推送点击通知跳转
    }

    /**
     * Does nothing without extras. Bundle.getInt returns 0 for a missing "from" key, so only
     * intents carrying 1001 go on to parse the JSON extras. A null bean is skipped, and target
     * pages other than 1, 3 and 4 fall through the switch with no effect.
     */
    private void getPushNotificationWakeUp(Intent intent) {

        if (null == intent || null == intent.getExtras()) return;
        Bundle bundle = intent.getExtras();
        int from = bundle.getInt("from");
        if (from == 1001) {
            JPushExtrasBean jPushExtrasBean = GsonUtils.jsonToBean(bundle.getString("notification_extras"), JPushExtrasBean.class);
            if (jPushExtrasBean != null) {
                switch (jPushExtrasBean.getTarget_page()) {
                    case 1://文章详情
                        ActivityManagers.startNewsDetail(mContext, jPushExtrasBean.getArticle_id(), jPushExtrasBean.getUrl());
                        break;
                    case 3://我的消息，第一个tab
                        ActivityManagers.startMyMessage(mContext, 0);
                        break;
                    case 4://我的消息，第二个tab
                        ActivityManagers.startMyMessage(mContext, 1);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at t=10000 shows the hint and stores 10000. A press at
            // 11500 (gap 1500) exits, while one at 12500 (gap 2500) shows the hint again.
            if (System.currentTimeMillis() - mLastBackPressedTimeMillis > 2000) {
                showToast(R.string.main_hint_exit);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                // Calls AppManager's finishAllActivity and then finish() on this activity.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            // Consumes the back key in both branches, so the default back handling never closes
            // the activity on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 手机号登录
     *
     * @param event 手机号登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginStateChangedEvent();
    }

    /**
     * 微信登录事件
     *
     * @param event 微信登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginStateChangedEvent();
    }

    /**
     * 退出登录事件
     *
     * @param event 退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLoginStateChangedEvent();
        // Opens the login screen and finishes this one, so the tabs are not left behind the login
        // screen after logout.
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * 首页组队事件
     *
     * @param event 首页组队事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTeamEnableEvent(HomeTeamEnableEvent event) {
        setRbTeamVisibility();
    }

    /**
     * Shared by phone login, WeChat login and logout. It always refreshes the mine tab. Only when
     * a user is logged in does it store 3 under "dialog_show_time" and false under
     * "is_show_new_user".
     */
    private void onLoginStateChangedEvent() {
        setRbMineData();
        /*弹窗提示的个数*/
        if (LoginUtils.isLogin()) {
            SpUtils.saveInt(mContext, "dialog_show_time", 3);
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    /**
     * 消息提示事件
     *
     * @param event 消息提示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent event) {
        setRbMineData();
    }

    /**
     * 打开主界面的哪个tab事件
     *
     * @param event 打开主界面的哪个tab事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainShowFragmentEvent(MainShowFragmentEvent event) {
        // Only index 0 is handled; any other index is ignored.
        if (event.getIndex() == 0) {
            showHomeFragment();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        initOnCheckedChangeListener();
    }

    public void getMineMessagePrompt() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Sets up the tab buttons before the fragments are created, and the update check runs
        // last.
        setRbTeamVisibility();
        setRbMineData();

        initFragments(savedInstanceState);
        detectVersionUpdate();
    }

    /**
     * Returns true here, so detectVersionUpdate runs the check.
     */
    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    private void detectVersionUpdate() {
        if (isDetectVersionUpdate()) {
            // Wires the check, download and install callbacks, notifiers, file creator and update
            // strategy into one builder, then check() starts the update check.
            UpdateBuilder.create()
                    .setCheckCallback(new CheckCallbackImpl())
                    .setDownloadCallback(new DownloadCallbackImpl())
                    .setCheckNotifier(new DefaultUpdateNotifier())
                    .setDownloadNotifier(new DefaultDownloadNotifier())
                    .setInstallNotifier(new DefaultInstallNotifier())
                    .setFileCreator(new DefaultFileCreator())
                    .setUpdateStrategy(new CustomUpdateStrategy())
                    .check();
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    private void initOnCheckedChangeListener() {
        // Maps the checked button id to a fragment index. Choosing the mine tab also refreshes
        // that fragment's data each time it is selected.
        mOnCheckedChangeListener = (group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:
                    setFragmentSelected(0);
                    break;
                case R.id.rb_main_video:
                    setFragmentSelected(1);
                    break;
                case R.id.rb_main_team:
                    setFragmentSelected(2);
                    break;
                case R.id.rb_main_mine:
                    setFragmentSelected(3);
                    refreshMine();
                    break;
                default:
                    break;
            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Passes the new fragment and the previous one to showHideFragment, then records the new one
     * so the next switch hides it.
     */
    private void setFragmentSelected(int index) {
        showHideFragment(mFragments[index], mLastFragment);
        mLastFragment = mFragments[index];

    }

    /**
     * 刷新我的界面
     */
    private void refreshMine() {
        if (mFragments[3] != null&&mFragments[3] instanceof MineFragment2) {
            ((MineFragment2) mFragments[3]).refreshData();
        }
    }

    private void setRbTeamVisibility() {
        // The key is read from the "app_storage" preferences with a default of 1, so the team tab
        // shows when nothing was saved. Any other value hides it with GONE, which also removes its
        // space from the tab bar.
        if (new PreferencesUtils(mContext, "app_storage")
                .getInt("KEY_HOME_TEAM_ENABLE", 1) == 1) {
            mRbTeam.setVisibility(View.VISIBLE);
        } else {
            mRbTeam.setVisibility(View.GONE);
        }
    }

    private void setRbMineData() {
        // When logged in, sets the normal mine label. When logged out, sets the badge selector as
        // the top drawable and the logged-out label.
        if (LoginUtils.isLogin()) {
            getMineMessagePrompt();
            mRbMine.setText(R.string.main_mine);
        } else {
            mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_main_rb_img_mine_badge, 0, 0);
            mRbMine.setText(R.string.main_mine_unlogin);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start, all four fragments are created and loaded into the container with
        // index 0, matching mLastFragment set to home.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = VideoFragment.newInstance();
            mFragments[2] = TeamMemberFragment.newInstance();
            mFragments[3] = MineFragment2.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0,
                    mFragments);
            mLastFragment = mFragments[0];
        } else {
            // 恢复时取回已存在的Fragment引用
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(VideoFragment.class);
            mFragments[2] = findFragment(TeamMemberFragment.class);
            mFragments[3] = findFragment(MineFragment2.class);
        }
    }

    private void showFragment(int id) {
        // RadioGroup.check notifies the listener only when the selection changes. The explicit
        // call runs the switch even if the tab was already checked.
        mRadioGroup.check(id);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, id);
        }
    }

    /**
     * Each of these public methods selects one tab through showFragment, so the button state and
     * the visible fragment stay in step.
     */
    public void showHomeFragment() {
        showFragment(R.id.rb_home);
    }

    public void showVideoFragment() {
        showFragment(R.id.rb_main_video);
    }

    public void showTeamFragment() {
        showFragment(R.id.rb_main_team);
    }

    public void showMineFragment() {
        showFragment(R.id.rb_main_mine);
    }

    /**
     * 自定义接收器
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the intent is printed and swallowed instead of reaching
            // the broadcast dispatcher.
            try {
                if ("com.norvizo.mnz.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    intent.getStringExtra("extras");
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    private MessageReceiver mMessageReceiver;

    /**
     * Called from onCreate and undone in onDestroy. It registers with the app's own
     * LocalBroadcastManager using a filter at system-high priority.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.norvizo.mnz.MESSAGE_OPENED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
}
