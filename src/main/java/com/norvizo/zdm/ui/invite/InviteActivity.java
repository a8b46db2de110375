/*
 * Invitation page that shows three poster styles, each carrying a QR code for an invite link, and
 * shares the chosen poster as an image. getData sends the image and invite URL requests together.
 * The image callback fills in the posters and thumbnails, while only the URL callback ends the
 * loading state and picks content, empty or error. Sharing captures the poster scroll view into
 * mSelectedStyleBitmap, fetches the app id, and passes that bitmap to WxUtils. onDestroy recycles
 * the bitmap.
 */
package com.norvizo.zdm.ui.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMutilStatusMvpActivity;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.InviteImagesBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.util.BitmapUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.QRCodeUtil;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.wx.WxUtils;

import java.util.List;

/**
 * @ 功能描述：邀请页
 */
public class InviteActivity extends BaseMutilStatusMvpActivity<InvitePresenter, InviteModel>
        implements InviteContract.IView, View.OnClickListener {

    @BindView(R.id.ll_invite_content)
    LinearLayout mLlContent;
    @BindView(R.id.nsv_invite_poster)
    ScrollView mSvPoster;
    @BindView(R.id.cl_invite_style1)
    ConstraintLayout mClStyle1;
    @BindView(R.id.iv_invite_style1)
    ImageView mIvStyle1;
    @BindView(R.id.iv_invite_style1_qrcode)
    ImageView mIvStyle1QrCode;
    @BindView(R.id.cl_invite_style2)
    ConstraintLayout mClStyle2;
    @BindView(R.id.iv_invite_style2)
    ImageView mIvStyle2;
    @BindView(R.id.iv_invite_style2_qrcode)
    ImageView mIvStyle2QrCode;
    @BindView(R.id.cl_invite_style3)
    ConstraintLayout mClStyle3;
    @BindView(R.id.iv_invite_style3)
    ImageView mIvStyle3;
    @BindView(R.id.iv_invite_style3_qrcode)
    ImageView mIvStyle3QrCode;
    @BindView(R.id.iv_invite_style1_normal)
    ImageView mIvStyle1Normal;
    @BindView(R.id.iv_invite_style2_normal)
    ImageView mIvStyle2Normal;
    @BindView(R.id.iv_invite_style3_normal)
    ImageView mIvStyle3Normal;
    @BindView(R.id.iv_invite_style1_selected)
    ImageView mIvStyle1Selected;
    @BindView(R.id.iv_invite_style2_selected)
    ImageView mIvStyle2Selected;
    @BindView(R.id.iv_invite_style3_selected)
    ImageView mIvStyle3Selected;
    @BindView(R.id.tv_invite_share)
    TextView mTvShare;

    /**
     * Set by shareToWxFriends and read later by shareWebpageToWx after the app id request returns,
     * so it must outlive that request.
     */
    private Bitmap mSelectedStyleBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapUtils.recycle(mSelectedStyleBitmap);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected View getNormalView() {
        // The content container handed to the multi-status base as the view for the normal state.
        return mLlContent;
    }

    @Override
    public void retry() {
        super.retry();
        // A retry sends both requests again through getData.
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        mIvStyle1Normal.setOnClickListener(this);
        mIvStyle2Normal.setOnClickListener(this);
        mIvStyle3Normal.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.invite_title);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_style1_normal:
                setStyleSelected(1);
                break;
            case R.id.iv_invite_style2_normal:
                setStyleSelected(2);
                break;
            case R.id.iv_invite_style3_normal:
                setStyleSelected(3);
                break;
            case R.id.tv_invite_share:
                shareToWxFriends();
                break;
            default:
                break;
        }
    }

    private void setStyleSelected(int selectedStyle) {
        // For 1 to 3, one container and its marker are shown; for example 2 shows style 2 and
        // hides styles 1 and 3. Any other value hides all six views.
        ViewUtils.setIsVisible(mClStyle1, selectedStyle == 1);
        ViewUtils.setIsVisible(mIvStyle1Selected, selectedStyle == 1);
        ViewUtils.setIsVisible(mClStyle2, selectedStyle == 2);
        ViewUtils.setIsVisible(mIvStyle2Selected, selectedStyle == 2);
        ViewUtils.setIsVisible(mClStyle3, selectedStyle == 3);
        ViewUtils.setIsVisible(mIvStyle3Selected, selectedStyle == 3);
    }

    private void getData() {
        if (mPresenter == null) {
            return;
        }

        showLoading();

        // The two requests run with no set order; onGetImages does not touch the loading state, so
        // hideLoading depends on onGetInviteUrl alone.
        mPresenter.getImages();
        mPresenter.getInviteUrl(2);
    }

    @Override
    public void onGetImages(List<InviteImagesBean> images) {
        // Entry i feeds style i+1: its max URL goes to the large poster and its min URL to the
        // thumbnail. With two entries only styles 1 and 2 load and style 3 keeps its layout
        // content; entries past the third are ignored.
        if (ListUtils.notEmpty(images)) {
            if (images.size() > 0) {
                ImageLoader.load(mContext, images.get(0).getImage_max_url(), mIvStyle1);
                ImageLoader.load(mContext, images.get(0).getImage_min_url(), mIvStyle1Normal);
            }
            if (images.size() > 1) {
                ImageLoader.load(mContext, images.get(1).getImage_max_url(), mIvStyle2);
                ImageLoader.load(mContext, images.get(1).getImage_min_url(), mIvStyle2Normal);
            }
            if (images.size() > 2) {
                ImageLoader.load(mContext, images.get(2).getImage_max_url(), mIvStyle3);
                ImageLoader.load(mContext, images.get(2).getImage_min_url(), mIvStyle3Normal);
            }
        }
    }

    @Override
    public void onGetInviteUrl(boolean isSuccess, InviteBean inviteBean) {
        hideLoading();
        if (isSuccess) {
            // A successful response with an empty URL shows the empty state instead of the
            // posters.
            if (StringUtils.notEmpty(inviteBean.getUrl())) {
                // The dimension resource is read in pixels.
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(inviteBean.getUrl(),
                        getResources().getDimensionPixelSize(R.dimen.invite_qrcode_width));
                // One bitmap object backs all three QR views, so every style shows the same code.
                mIvStyle1QrCode.setImageBitmap(bitmap);
                mIvStyle2QrCode.setImageBitmap(bitmap);
                mIvStyle3QrCode.setImageBitmap(bitmap);
                // Style 1 is shown only once the QR code is in place; the empty and error paths
                // select no style here.
                setStyleSelected(1);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void shareToWxFriends() {
        // The shot holds whatever the poster scroll view shows at that moment, which is the style
        // currently made visible.
        mSelectedStyleBitmap = ViewUtils.shotScrollView(mSvPoster);
        // A null capture stops the share before any network call.
        if (mSelectedStyleBitmap == null) {
            showToast(R.string.please_try_again_later);
            return;
        }

        getWxAppId();
    }

    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }

        showLoadingDialog();

        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean appIdBean) {
        // On failure the dialog closes with no message and nothing is shared.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(appIdBean);
        }
    }

    /**
     * 分享到微信好友
     */
    private void shareWebpageToWx(WXAppIdBean appIdBean) {
        // The captured poster is sent through WxUtils to scene 0, a WeChat chat.
        WxUtils.getInstance(appIdBean, 0).shareImageToWx(mSelectedStyleBitmap, 0);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite;
    }
}
