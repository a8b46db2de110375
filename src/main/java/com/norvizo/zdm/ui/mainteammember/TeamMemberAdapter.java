/*
 * Binds team-page entries to a RecyclerView as four row kinds: a skill image, a friends summary, a
 * single friend, and an empty-team placeholder. Each entry reports its own type number, and a
 * delegate turns that number into the registered layout. convert sends each holder to the matching
 * fill method. The image row is scaled to the full screen width, and its height is derived from
 * the width and height that the entry supplies for the image.
 */
package com.norvizo.zdm.ui.mainteammember;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.TeamMemberBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.util.MathUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberBean.ListBean, BaseViewHolder> {

    /**
     * Entries return one of these values from getItemType, and each value has exactly one layout
     * registered in the constructor.
     */
    public final static int TYPE_MAKE_MONEY = 0;
    public final static int TYPE_FRIENDS_INFO = 1;
    public final static int TYPE_FRIEND = 2;
    public final static int TYPE_EMPTY_FRIENDS = 3;

    public TeamMemberAdapter(List<TeamMemberBean.ListBean> data) {
        super(data);
        
        // The delegate must be set before getMultiTypeDelegate is used below, since registration
        // runs on the delegate returned there.
        setMultiTypeDelegate(new MultiTypeDelegate<TeamMemberBean.ListBean>() {
            @Override
            protected int getItemType(TeamMemberBean.ListBean entity) {
                return entity.getItemType();
            }
        });
        
        // TYPE_EMPTY_FRIENDS only gets a layout; convert's default branch leaves it untouched.
        getMultiTypeDelegate()
                .registerItemType(TYPE_MAKE_MONEY, R.layout.fragment_team_member_item_make_money)
                .registerItemType(TYPE_FRIENDS_INFO, R.layout.fragment_team_member_item_friends_info)
                .registerItemType(TYPE_FRIEND, R.layout.fragment_team_member_item_friend)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.view_empty_team);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeamMemberBean.ListBean item) {
        // Branches follow the holder's view type, which came from the entry's getItemType, so each
        // fill method only sees the layout it expects.
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_MAKE_MONEY:
                setMakeMoneyDatas(baseViewHolder, item);
                break;
            case TYPE_FRIENDS_INFO:
                setFriendsInfoDatas(baseViewHolder, item);
                break;
            case TYPE_FRIEND:
                setFriendDatas(baseViewHolder, item);
                break;
            default:
                break;
        }
    }

    // 赚钱技巧
    private void setMakeMoneyDatas(BaseViewHolder baseViewHolder, TeamMemberBean.ListBean item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_member_make_money);
        ImageLoader.load(mContext, item.getEarning_skill(), imageView);
        setStoryImageSize(item, imageView);
    }

    /**
     * Scales the image to the screen width and keeps its aspect ratio. For example, with a screen
     * 1080 wide and an image 750 by 1334, the scale is 1080/750 = 1.44, and 1.44 × 1334 = 1920.96,
     * which becomes 1920. The arithmetic uses MathUtils on decimal strings rather than on int
     * division.
     */
    private void setStoryImageSize(TeamMemberBean.ListBean item,  ImageView imageView) {
        try {
            int screenW = ScreenUtils.getScreenWidth(mContext);
            int imgW = item.getEarning_skill_image_width();
            int imgH = item.getEarning_skill_image_height();
            LogUtils.d("赚钱技巧图片原始宽：" + imgW + "，赚钱技巧图片显示宽：" + screenW);
            String scale = MathUtils.divide(String.valueOf(screenW), String.valueOf(imgW));
            String wH = MathUtils.multiply(scale, String.valueOf(imgH));
            // Keeps the text before the first dot, so the height is truncated, not rounded. If the
            // product has no dot, indexOf returns -1 and substring throws.
            int h = Integer.parseInt(wH.substring(0, wH.indexOf(".")));
            LogUtils.d("赚钱技巧图片原始高：" + imgH + "，赚钱技巧图片显示高：" + h);
            ViewUtils.setWidthAndHeight(imageView, screenW, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 好友信息
    private void setFriendsInfoDatas(BaseViewHolder baseViewHolder, TeamMemberBean.ListBean item) {
        TextView tvFriendsNumber = baseViewHolder.getView(R.id.tv_team_member_friends_number);
        TextView tvContributionAmount = baseViewHolder.getView(R.id.tv_team_member_contribution_amount);

        // One format string takes three counts: the total friends, then the first-level count,
        // then the second-level count, in that order.
        tvFriendsNumber.setText(mContext.getString(R.string.team_member_header_placeholder_tab_info, item.getFriendTotal(),
                item.getFirstFriendTotal(), item.getSecondFriendTotal()));

        // Today's total falls back to the zero-amount string before it is inserted into the
        // format, so the label is never formatted with an empty value.
        tvContributionAmount.setText(mContext.getString(R.string.team_member_placeholder_today_total,
                StringUtils.notEmpty(item.getTodayTotal()) ? item.getTodayTotal() : mContext.getString(R.string.zero_amount)));
    }

    // 好友
    private void setFriendDatas(BaseViewHolder baseViewHolder, TeamMemberBean.ListBean item) {
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_team_member_item_avatar);
        TextView tvNickname = baseViewHolder.getView(R.id.tv_team_member_item_nickname);
        TextView tvId = baseViewHolder.getView(R.id.tv_team_member_item_id);
        TextView tvLevel = baseViewHolder.getView(R.id.tv_team_member_item_level);
        TextView tvContributionAmount = baseViewHolder.getView(R.id.tv_team_member_item_contribution_amount);

        // No placeholder resource is passed here, unlike the friend adapter's avatar load.
        ImageLoader.load(mContext, item.getHead_imgurl(), ivAvatar);

        // The name and id are cleared when empty, so a recycled row keeps none of the previous
        // item's text.
        if (StringUtils.notEmpty(item.getMemberName())) {
            tvNickname.setText(item.getMemberName());
        } else {
            tvNickname.setText("");
        }

        if (StringUtils.notEmpty(item.getMember_id())) {
            tvId.setText(mContext.getString(R.string.placeholder_member_id, item.getMember_id()));
        } else {
            tvId.setText("");
        }

        // Only an exact match with "101" selects the first string resource; any other value, null
        // included, selects the second.
        tvLevel.setText(mContext.getString(TextUtils.equals(item.getTrans_level(), "101")
                ? R.string.team_member_item_level_frist
                : R.string.team_member_item_level_second));

        // An empty or null total shows the zero-amount string, which also clears the amount left
        // from a recycled row.
        tvContributionAmount.setText(StringUtils.notEmpty(item.getTotal())
                ? item.getTotal()
                : mContext.getString(R.string.zero_amount));
    }
}
