/*
 * Bottom-sheet dialog that offers four invite actions and carries each one through network calls
 * to a share or a copy. A tap dismisses the sheet first. The QR code button then opens an image
 * screen. The other three buttons request invite data with a type code kept in mInviteType: 1 for
 * WeChat friends, 3 for moments, 4 for the link. onInvite stores the returned InviteBean. The link
 * path copies the link to the clipboard, and the two WeChat paths fetch the WeChat app config
 * before sharing. The loading dialog opened by the first request stays up until the final callback
 * of each path hides it.
 */
package com.norvizo.zdm.ui.invite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;

/**
 * Each button goes to a case in onClick, and the two network steps continue in onInvite and
 * onGetWxAppId.
 */
public class InviteDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Type code of the request in flight (1, 3 or 4, set by onClick). Both callbacks read it again
     * to pick the next step, so it is set before the request starts.
     */
    private int mInviteType;
    /**
     * Invite data from the last successful invite request. The copy and share steps read it, and
     * shareWebpageToWx does nothing while it is null.
     */
    private InviteBean mInviteBean;

    /**
     * Shows a fresh instance with no tag each time it is called.
     */
    public static void actionShow(FragmentManager fragmentManager) {
        InviteDialogFragment2 dialog = new InviteDialogFragment2();
        dialog.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_invite2, null);
        contentView.findViewById(R.id.tv_invite_wx_friends).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_qrcode).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_wx_moments).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_link).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_cancel).setOnClickListener(this);
        // The bottom dialog style together with the window params below pins the sheet to the
        // bottom edge at full width and content height.
        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses for every button, including cancel, which has no case below and so only closes
        // the sheet.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_invite_link:
                invite(4);
                break;
            case R.id.tv_invite_qrcode:
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_friends:
                invite(1);
                break;
            case R.id.tv_invite_wx_moments:
                invite(3);
                break;
        }
    }

    /**
     * Stores the type before requesting so onInvite knows which branch to take. The loading dialog
     * opened here is hidden in onInvite on failure or for type 4, or later in onGetWxAppId for
     * types 1 and 3.
     */
    private void invite(int inviteType) {
        mInviteType = inviteType;
        showLoadingDialog();
        RetrofitManager.getInstance()
                .request(RetrofitManager.getInstance()
                                .createService(ApiService.Invite.class)
                                .invite(inviteType),
                        new BaseObserver<BaseResponse<InviteBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<InviteBean> baseResponse) {
                                InviteBean inviteBean = baseResponse.getData();
                                // A response with null data counts as failure, so onInvite is
                                // never told success with a null bean.
                                onInvite(inviteBean != null, inviteBean);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                onInvite(false, null);
                            }
                        });
    }

    /**
     * For type 4, hides loading and copies the link. For types 1 and 3, it chains to getWxAppId
     * and leaves the loading dialog showing for that second request. On failure it only hides
     * loading.
     */
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            switch (mInviteType) {
                case 4:
                    hideLoadingDialog();
                    showCopySuccessDialog();
                    break;
                case 1:
                    getWxAppId();
                    break;
                case 3:
                    getWxAppId();
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }


    /**
     * Copies the invite content link. Only when the copy succeeds and the host is a BaseActivity,
     * it shows a two-button confirmation dialog whose positive action opens WeChat through
     * ActivityManagers.
     */
    private void showCopySuccessDialog() {
        String url = mInviteBean.getInviteContentLink();
        if (mActivity != null && mActivity instanceof BaseActivity) {
            boolean success = ClipboardUtils.copyTextToClipboard(mActivity, url);
            if (success) {
                CommonDialogFragment2.actionShow(((BaseActivity) mActivity).getSupportFragmentManager(),
                        "永久链接复制成功，发送给好友，在浏览器打开即可",
                        null,
                        "取消", "去微信",
                        new CommonDialogFragment2.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                ActivityManagers.startWeChat(mActivity);
                            }
                        });
            }
        }
    }


    /**
     * 获取微信appId
     */
    private void getWxAppId() {
        // Requests the WeChat app config for platform "android". Success and error both end in
        // onGetWxAppId, which hides the loading dialog.
        RetrofitManager.getInstance()
                .request(RetrofitManager.getInstance()
                                .createService(ApiService.class)
                                .wxAppId("android"),
                        new BaseObserver<BaseResponse<WXAppIdBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<WXAppIdBean> baseResponse) {
                                WXAppIdBean bean = baseResponse.getData();
                                // As with the invite call, null data is reported as failure, so
                                // the share branches always get a non-null bean.
                                onGetWxAppId(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                onGetWxAppId(false, null);
                            }
                        });
    }

    /**
     * Hides loading whatever the outcome. On success, type 1 shares with scene 0. Type 3 shares
     * with scene 1, unless ThirdAppUtils says its dialog must come first; in that case
     * ThirdAppDialogFragment is shown with the bean's title, subtitle, precaution texts and circle
     * value, and nothing is shared here.
     */
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            switch (mInviteType) {
                case 1:
                    shareWebpageToWx(bean, 0);
                    break;
                case 3:
                    if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, bean)) {
                        if (mActivity != null && mActivity instanceof BaseActivity) {
                            ThirdAppDialogFragment
                                    .actionShow(((BaseActivity) mActivity).getSupportFragmentManager(),
                                            bean.getTitle(),
                                            bean.getSubtitle(),
                                            bean.getPrecautions_title(),
                                            bean.getPrecautions_content(),
                                            bean.getCircle());
                        }
                    } else {
                        shareWebpageToWx(bean, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the share from the stored invite bean (url, title, description and icon URL). It
     * hands these to the WxUtils instance obtained for this app-config bean and scene, and does
     * nothing when no invite bean was stored.
     */
    private void shareWebpageToWx(WXAppIdBean bean, int scene) {
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String description = mInviteBean.getInvite_desc();
            String imgUrl = mInviteBean.getInvite_icon();
            WxUtils.getInstance(bean, scene).shareWebpageToWx(url, title, description, imgUrl, scene);
        }
    }
}
