/*
 * Binds friend entries to a RecyclerView, giving each row a layout picked from the type number the
 * entry reports about itself. The constructor installs a delegate that reads that number and
 * registers one layout per supported type. convert then checks the holder's view type and fills
 * either the image row or the friend row. Empty-team and closed-team rows get no data from convert
 * and show their layout as it is inflated.
 */
package com.norvizo.zdm.ui.mainteammember;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.MathUtils;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

public class FriendMemberAdapter extends BaseQuickAdapter<FriendBean.ListBean.DataBean, BaseViewHolder> {

    /**
     * Entries must return one of these values from getItemType, and the delegate maps the value to
     * a layout registered in the constructor.
     */
    public final static int TYPE_MAKE_MONEY = 0;
    public final static int TYPE_FRIENDS_INFO = 1;
    public final static int TYPE_FRIEND = 2;
    public final static int TYPE_EMPTY_FRIENDS = 3;
    public final static int TYPE_MAKE_NONE = 4;

    public FriendMemberAdapter(List<FriendBean.ListBean.DataBean> data) {
        super(data);
        
        // The delegate is installed first because the registration chain below runs on whatever
        // getMultiTypeDelegate returns, which is this delegate.
        setMultiTypeDelegate(new MultiTypeDelegate<FriendBean.ListBean.DataBean>() {
            @Override
            protected int getItemType(FriendBean.ListBean.DataBean entity) {
                return entity.getItemType();
            }
        });
        
        // TYPE_EMPTY_FRIENDS and TYPE_MAKE_NONE rows are only inflated; nothing in convert writes
        // into them.
        getMultiTypeDelegate()
                .registerItemType(TYPE_MAKE_MONEY, R.layout.fragment_team_member_item_make_money)
                .registerItemType(TYPE_FRIEND, R.layout.fragment_team_member_item_friend)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.view_empty_team)
                .registerItemType(TYPE_MAKE_NONE, R.layout.view_close_team);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendBean.ListBean.DataBean item) {
        // The view type here is the number the delegate took from the entry, so the branch matches
        // the layout that was inflated for this holder.
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_MAKE_MONEY:
                setMakeMoneyDatas(baseViewHolder, item);
                break;
            case TYPE_FRIEND:
                setFriendDatas(baseViewHolder, item);
            default:
                break;
        }
    }

    /**
     * Image row: the picture is loaded from the entry's path into the view, and then the view is
     * resized.
     */
    private void setMakeMoneyDatas(BaseViewHolder baseViewHolder, FriendBean.ListBean.DataBean item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_member_make_money);
        ImageLoader.load(mContext, item.getPath(), imageView);
        setStoryImageSize(item, imageView);
    }

    private void setStoryImageSize(FriendBean.ListBean.DataBean item,  ImageView imageView) {
        try {
            int screenW = ScreenUtils.getScreenWidth(mContext);
            String scale = MathUtils.divide(String.valueOf(screenW), "");
            String wH = MathUtils.multiply(scale, "");
            int h = Integer.parseInt(wH.substring(0, wH.indexOf(".")));
            ViewUtils.setWidthAndHeight(imageView, screenW, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Friend row: fills the nickname, the formatted id, the avatar and the contribution amount
     * from the entry's own fields.
     */
    private void setFriendDatas(BaseViewHolder baseViewHolder, FriendBean.ListBean.DataBean item) {
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_team_member_item_avatar);
        TextView tvNickname = baseViewHolder.getView(R.id.tv_team_member_item_nickname);
        TextView tvId = baseViewHolder.getView(R.id.tv_team_member_item_id);
        TextView tvLevel = baseViewHolder.getView(R.id.tv_team_member_item_level);
        TextView tvContributionAmount = baseViewHolder.getView(R.id.tv_team_member_item_contribution_amount);

        // The name and id are cleared when empty, so a recycled row keeps no text from an earlier
        // item.
        if (StringUtils.notEmpty(item.getName())) {
            tvNickname.setText(item.getName());
        } else {
            tvNickname.setText("");
        }

        if (StringUtils.notEmpty(item.getNo())) {
            // The id is never shown bare; it goes through the member-id format string.
            tvId.setText(mContext.getString(R.string.placeholder_member_id, item.getNo()));
        } else {
            tvId.setText("");
        }

        // The launcher icon resource is passed to the loader along with the avatar URL, unlike the
        // image row, which passes no resource.
        ImageLoader.load(mContext, item.getHeadimgurl(), R.mipmap.ic_launcher, ivAvatar);

        // A null or empty amount shows the zero-amount string instead of a blank, which also
        // overwrites any amount left from a recycled row.
        tvContributionAmount.setText(StringUtils.notEmpty(item.getAmount())
                ? item.getAmount()
                : mContext.getString(R.string.zero_amount));
    }
}
