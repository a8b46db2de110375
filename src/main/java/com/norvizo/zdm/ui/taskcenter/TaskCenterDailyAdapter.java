/*
 * Binds daily task entries into rows showing name, description, reward text and two buttons whose
 * clicks go to the adapter's child-click listener.
 */
package com.norvizo.zdm.ui.taskcenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

public class TaskCenterDailyAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {
    public TaskCenterDailyAdapter(List<TaskCenterBean.ListBean.ActivitysBean> data) {
        super(R.layout.item_task_center_daily, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskCenterBean.ListBean.ActivitysBean item) {
        holder.setText(R.id.tv_title, item.getActivity_name());
		holder.setText(R.id.tv_content, item.getDescription());
        holder.addOnClickListener(R.id.tv_task_center_daily_btn_left);
		holder.addOnClickListener(R.id.tv_task_center_daily_btn_right);
		final String activityCode = item.getActivity_code();
		// The code must not be null, since switching on a null String throws NullPointerException.
		// Codes other than 1005 and 1006 set no reward text and no button labels.
		switch (activityCode) {
			case "1005":{
				holder.setText(R.id.tv_income, String.format("好友阅读%s元/次", item.getAmount()));
				holder.setText(R.id.tv_task_center_daily_btn_left, "去分享");
				holder.setText(R.id.tv_task_center_daily_btn_right, "查看收益");
			}
			break;
			case "1006": {
				holder.setText(R.id.tv_income, String.format("%s元/个",item.getAmount()));
				holder.setText(R.id.tv_task_center_daily_btn_left, "立即邀请");
				holder.setText(R.id.tv_task_center_daily_btn_right, "查看规则");
			}
			break;
			default:break;
		}
        // The divider shows under every row except the last. With three items, positions 0 and 1
        // show it and position 2 hides it.
        ViewUtils.setIsVisible(holder.getView(R.id.view_task_center_line), holder.getAdapterPosition() < getItemCount() - 1);
    }
}
