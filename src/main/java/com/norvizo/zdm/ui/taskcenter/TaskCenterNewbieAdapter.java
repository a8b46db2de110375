/*
 * Binds newbie task entries into rows with name, description, a formatted reward amount and one
 * action button whose clicks reach the adapter's child-click listener. The button's look is chosen
 * from the entry's done state.
 */
package com.norvizo.zdm.ui.taskcenter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

public class TaskCenterNewbieAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {

	public TaskCenterNewbieAdapter(List<TaskCenterBean.ListBean.ActivitysBean> data) {
		super(R.layout.item_task_center_newbie, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, TaskCenterBean.ListBean.ActivitysBean item) {
		holder.setText(R.id.tv_title, item.getActivity_name());
		holder.setText(R.id.tv_content, item.getDescription());
		// The amount is passed as the format argument of the placeholder_yuan string resource.
		holder.setText(R.id.tv_money, mContext.getString(R.string.placeholder_yuan, item.getAmount()));
		holder.addOnClickListener(R.id.tv_task_center_newbie_btn);
        TextView tvBtn = holder.getView(R.id.tv_task_center_newbie_btn);
        // -1 hides the button with INVISIBLE, so it still takes its space in the row. 0, 1 and 2
        // each show it with their own label and background. Any other value leaves the button as
        // it already was.
        switch (item.getDone()) {
            case -1:
				tvBtn.setVisibility(View.INVISIBLE);
				break;
            case 0:
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("去完成");
                tvBtn.setBackgroundResource(R.drawable.shape_task_center_new_bg_go_finish);
                break;
            case 1:
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("领取");
                tvBtn.setBackgroundResource(R.drawable.shape_task_center_new_bg_go_claim);
                break;
            case 2:
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("已完成");
                tvBtn.setBackgroundResource(R.drawable.shape_task_center_new_bg_finished);
                break;
			default:break;
        }
		// As in the daily list, the divider is hidden only for the final row.
		ViewUtils.setIsVisible(holder.getView(R.id.view_task_center_line), holder.getAdapterPosition() < getItemCount() - 1);
	}

}
