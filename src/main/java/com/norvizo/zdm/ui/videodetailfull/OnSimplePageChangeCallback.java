/*
 * Splits ViewPager2 selection events into two hooks: onPreparePageSelected runs on every
 * selection, even mid-scroll, and onIdlePageSelected runs once the pager settles. onPageSelected
 * records the position and marks a pending change. onPageScrollStateChanged delivers the last
 * recorded position when the state returns to idle. The very first selection is delivered at once,
 * because no scroll follows it.
 */
package com.norvizo.zdm.ui.videodetailfull;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 对{@link ViewPager2.OnPageChangeCallback}简单封装<br/>
 * 优化了在{@link ViewPager2}本身的非正常滚动情况或者未滚动情况下，不应该回调的操作流程
 */
public abstract class OnSimplePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Pending flag: set by each selection and cleared when it is delivered, so reaching idle
     * without a new selection calls nothing.
     */
    private boolean mPageChange;
    /**
     * Last selected position; during a fling it is overwritten several times before idle, and only
     * the final value is delivered.
     */
    private int mSelectedPosition = -1;
    private boolean mFirst = true;
    private ViewPager2 mViewPager;

    public void setViewPager(ViewPager2 viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public final void onPageSelected(int position) {
        mPageChange = true;
        mSelectedPosition = position;
        onPreparePageSelected(position);
        // 滚动过程中选中的position不一定是最终停下的position，所以还需要搭配onPageScrollStateChanged()来回调
        if (mFirst) {
            mFirst = false;
            mPageChange = false;
            // 第一次回调，一般第一次回调是未滚动情况下，第一次被选中的，所以直接回调
            onIdlePageSelected(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (mPageChange) {
                mPageChange = false;
                onIdlePageSelected(mSelectedPosition);
            }
        }
    }

    /**
     * 准备选中位置<br/>
     * <br/>
     * 这个方法该几乎不做任何操作，因为一个滚动中会回调多次，比如你做一些点赞的复杂操作，滚动时候会因为迅速地切来切去出现异常、混乱
     *
     * @param position 当前被选中的position
     */
    public abstract void onPreparePageSelected(int position);

    /**
     * 只有滚动一旦成功到停止（SCROLL_IDLE状态），或者未滚动情况下，第一次被选中时，才会回调这个
     *
     * @param position 滚动一旦停止，或者未滚动情况下，最终选中的position
     */
    public abstract void onIdlePageSelected(int position);
}
