/*
 * Runs the launch screen: it asks for privacy agreement, requests runtime permissions, then after
 * a one-second delay opens the main or login screen and finishes. initView starts the chain.
 * showPrivacyAgreementDialog either shows the agreement dialog, whose agree click calls
 * requestPermissions, or calls requestPermissions directly. The combined permission result either
 * schedules navigation on mHandler or shows a rationale dialog, and both of that dialog's buttons
 * finish the activity. onDestroy disposes the permission subscription and clears the handler
 * queue, so neither callback acts after the screen is gone.
 */
package com.norvizo.zdm.ui.splash;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.dialog.PrivacyAgreementDialogFragment;
import com.norvizo.zdm.dialog.RequestPermissionRationaleDialogFragment;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.SpUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    /**
     * Only used to post the delayed navigation Runnable. handleMessage is empty, so posted
     * Runnables are the only work this handler does.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Kept so onDestroy can dispose the permission stream if the activity is destroyed while the
     * system prompt is still pending.
     */
    private Disposable mRxPermissionsSubscribe;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxPermissionsSubscribe != null && !mRxPermissionsSubscribe.isDisposed()) {
            mRxPermissionsSubscribe.dispose();
        }
        if (mHandler != null) {
            // Passing null removes every pending Runnable and message, including the one-second
            // navigation, so a destroyed splash never starts the next screen.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        showPrivacyAgreementDialog();
    }

    private void showPrivacyAgreementDialog() {
        // Defaults to true, so when nothing has been stored for this key the agreement dialog is
        // shown.
        boolean isShowPrivacyAgreement = SpUtils.getBoolean(mContext, "is_show_privacy_agreement", true);
        if (isShowPrivacyAgreement) {
            PrivacyAgreementDialogFragment privacyAgreementDialogFragment = new PrivacyAgreementDialogFragment();
            // Not cancelable, so back press cannot dismiss it; agreeing is the only path that
            // leads on to the permission request.
            privacyAgreementDialogFragment.setCancelable(false);
            privacyAgreementDialogFragment.setOnClickListener(new PrivacyAgreementDialogFragment.OnClickListener() {
                @Override
                public void onAgreeClick() {
                    requestPermissions();
                }
            });
            privacyAgreementDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one Permission summarizing all five. granted is true only when
        // every permission is granted. shouldShowRequestPermissionRationale is true when at least
        // one denied permission can still be asked for again.
        mRxPermissionsSubscribe = rxPermissions.requestEachCombined(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Both denial branches lead to the same rationale dialog; the split only
                        // keeps "can ask again" apart from "never ask again".
                        if (permission.granted) {
                            onAllPermissionsGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            onAtLeastOnePermissionDenied();// permission denied, but can ask again
                        } else {
                            onAtLeastOnePermissionDenied();// permission denied & cant ask again
                        }
                    }
                });
    }

    private void onAllPermissionsGranted() {
        // The one-second delay keeps the splash visible. Login state is read when the Runnable
        // runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(LoginUtils.isLogin() ? MainActivity.class : LoginActivity.class);
                // Finishing removes the splash from the back stack, so going back from the next
                // screen does not return here.
                finish();
            }
        }, 1000L);
    }

    private void onAtLeastOnePermissionDenied() {
        RequestPermissionRationaleDialogFragment requestPermissionRationaleDialogFragment = new RequestPermissionRationaleDialogFragment();
        requestPermissionRationaleDialogFragment.setOnClickListener(new RequestPermissionRationaleDialogFragment.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Opens the app's system settings and finishes. Neither button retries the
                // request, so the user must launch again after changing permissions.
                ActivityUtils.openAppSettings(mContext);
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        requestPermissionRationaleDialogFragment.setCancelable(false);
        requestPermissionRationaleDialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Static, so it holds no implicit reference to the activity. The context is held only weakly
     * and is never read.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
