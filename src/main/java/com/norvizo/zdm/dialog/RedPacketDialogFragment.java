/*
 * Shows a red-packet dialog in two stages: a closed view with a coin, then an opened view with the
 * award amount passed in the arguments. Tapping the coin only notifies the listener. The opened
 * stage appears when openRedPacket is called, which plays the coin frame animation and swaps the
 * two views when it ends. actionShow returns the fragment so the caller can keep it for that call,
 * and dismissing the dialog releases the animation.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.widget.animation.FrameAnimation;

public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String KEY_AWARD_AMOUNT = "first_award_amount";  // 第一次打开金币的金额

    /**
     * Fourteen frames made of the seven coin images listed twice, so the seven-image cycle plays
     * two times in a row.
     */
    private int[] mImgResIds = new int[]{
            R.drawable.red_packet_open_coin_1,
            R.drawable.red_packet_open_coin_2,
            R.drawable.red_packet_open_coin_3,
            R.drawable.red_packet_open_coin_4,
            R.drawable.red_packet_open_coin_5,
            R.drawable.red_packet_open_coin_6,
            R.drawable.red_packet_open_coin_7,
            R.drawable.red_packet_open_coin_1,
            R.drawable.red_packet_open_coin_2,
            R.drawable.red_packet_open_coin_3,
            R.drawable.red_packet_open_coin_4,
            R.drawable.red_packet_open_coin_5,
            R.drawable.red_packet_open_coin_6,
            R.drawable.red_packet_open_coin_7
    };

    /**
     * @param awardAmount     第一次打开金币的金额
     */
    public static RedPacketDialogFragment actionShow(FragmentManager fragmentManager,
                                                     String awardAmount, OnClickListener onClickListener) {
        // newInstance puts the amount in the arguments before the listener is set and the dialog
        // is shown.
        RedPacketDialogFragment fragment = RedPacketDialogFragment.newInstance(awardAmount);
        fragment.setOnClickListener(onClickListener);
        fragment.show(fragmentManager, null);
        return fragment;
    }

    /**
     * Only the award amount goes into the arguments; the listener is a field set separately.
     */
    public static RedPacketDialogFragment newInstance(String awardAmount) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_AWARD_AMOUNT, awardAmount);

        fragment.setArguments(bundle);
        return fragment;
    }

    private ConstraintLayout mClBeforeOpen;
    private ConstraintLayout mClAfterOpen;
    private ImageView mIvBeforeOpenCoin;
    /**
     * Non-null from startAnim until stopAnim; openRedPacket uses it as the started flag.
     */
    private FrameAnimation mFrameAnimation;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_fragment_red_packet, null);
        // 关闭
        ImageView ivClose = rootView.findViewById(R.id.iv_red_packet_close);

        // 拆红包前视图
        mClBeforeOpen = rootView.findViewById(R.id.cl_red_packet_before_open);
        // 拆红包前的小金币
        mIvBeforeOpenCoin = rootView.findViewById(R.id.iv_red_packet_before_open_coin);

        // 拆红包后视图
        mClAfterOpen = rootView.findViewById(R.id.cl_red_packet_after_open);
        // 拆红包后的背景
        ImageView ivAfterOpenBg = rootView.findViewById(R.id.iv_red_packet_after_open_bg);
        // 拆红包后的红包金额
        TextView tvAward = rootView.findViewById(R.id.tv_red_packet_after_open_amount);
        // 拆红包后的去赚更多（退出弹窗）
        ImageView ivOpenOtherRedPacket = rootView.findViewById(R.id.iv_red_packet_after_open_others);

        ivClose.setOnClickListener(this);
        mIvBeforeOpenCoin.setOnClickListener(this);
        ivOpenOtherRedPacket.setOnClickListener(this);

        // Every new dialog starts in the closed stage; only the end of the animation switches to
        // the opened one.
        mClAfterOpen.setVisibility(View.GONE);
        mClBeforeOpen.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        // The amount is set on the opened view while it is still hidden, so it is ready when the
        // views swap.
        if (bundle != null) {
            String awardAmount = bundle.getString(KEY_AWARD_AMOUNT);
            tvAward.setText(awardAmount);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases and clears the animation on every dismiss, whether it comes from a button or
        // elsewhere.
        stopAnim();
        super.onDismiss(dialog);
    }

    private OnClickListener mOnClickListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_red_packet_close:
                // 关闭
                dismiss();
                break;
            // Does not open the packet itself; opening happens only through openRedPacket.
            case R.id.iv_red_packet_before_open_coin:
                // 小金币的点击事件
                if (mOnClickListener != null) mOnClickListener.onOpenRedPacketClick();
                break;
            case R.id.iv_red_packet_after_open_others:
                // 去赚更多
                dismiss();
                // Unlike the close icon, this dismissal also notifies the listener.
                if (mOnClickListener != null) mOnClickListener.onOthersClick();
                break;
        }
    }

    public void openRedPacket() {
        // A second call while an animation exists is ignored; after stopAnim clears it, a call
        // starts a new one.
        if (mFrameAnimation != null) {
            return;
        }
        startAnim();
    }

    private void startAnim() {
        // 14 frames at 50 ms each take about 700 ms, played once.
        mFrameAnimation = new FrameAnimation(mIvBeforeOpenCoin, mImgResIds, 50, false);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Hides the closed stage and reveals the opened one, whose amount was filled in
                // onCreateDialog.
                mClBeforeOpen.setVisibility(View.GONE);
                mClAfterOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationPause() {
                // A paused animation leaves the coin showing the first frame image as its
                // background.
                mIvBeforeOpenCoin.setBackgroundResource(R.drawable.red_packet_open_coin_1);
            }
        });
    }

    private void stopAnim() {
        if (mFrameAnimation != null) {
            // Setting the field to null lets openRedPacket start a fresh animation later.
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 打开红包
         */
        void onOpenRedPacketClick();

        /**
         * 其他的红包
         */
        void onOthersClick();
    }
}
