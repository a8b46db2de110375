/*
 * Shows a cancelable dialog with a title, subtitle, notes heading and notes text above a
 * four-column grid of apps. actionShow packs the texts and the app list into arguments and shows
 * the fragment; onCreateDialog reads them back into the views and attaches the adapter. Tapping a
 * grid item opens that app's download URL in the system browser and dismisses the dialog, while
 * the close icon just dismisses it.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.adapter.ThirdAppAdapter;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static void actionShow(FragmentManager manager, String title, String subTitle, String precautionsTitle,
                                  String precautionsContent, List<WXAppIdBean.CircleBean> thirdAppList) {
        ThirdAppDialogFragment fragment = new ThirdAppDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subTitle);
        args.putString("precautions_title", precautionsTitle);
        args.putString("precautions_content", precautionsContent);
        // The list must be an ArrayList at runtime, or this cast throws ClassCastException.
        args.putParcelableArrayList("third_app", (ArrayList<? extends android.os.Parcelable>) thirdAppList);
        fragment.setArguments(args);
        fragment.show(manager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_third_app, null);
        TextView tvTitle = view.findViewById(R.id.tv_third_app_title);
        TextView tvSubtitle = view.findViewById(R.id.tv_third_app_subtitle);
        TextView tvPrecautionsTitle = view.findViewById(R.id.tv_third_app_notes_title);
        TextView tvPrecautionsContent = view.findViewById(R.id.tv_third_app_notes_content);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView ivClose = view.findViewById(R.id.iv_third_app_close);
        ivClose.setOnClickListener(this);
        // Without arguments, the texts stay as the layout defines them and the grid gets no
        // adapter.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String subTitle = getArguments().getString("subtitle");
            String precautionsTitle = getArguments().getString("precautions_title");
            String precautionsContent = getArguments().getString("precautions_content");
            tvTitle.setText(title);
            tvSubtitle.setText(subTitle);
            tvPrecautionsTitle.setText(precautionsTitle);
            tvPrecautionsContent.setText(precautionsContent);
            ArrayList<WXAppIdBean.CircleBean> thirdAppList = getArguments().getParcelableArrayList("third_app");
            // Four items per row, so 6 apps fill one row and half of a second.
            WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mActivity, 4);
            recyclerView.setLayoutManager(layoutManager);
            ThirdAppAdapter thirdAppAdapter = new ThirdAppAdapter(thirdAppList);
            thirdAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list is indexed only when ListUtils reports it non-empty and position is
                    // within its size; otherwise the tap does nothing and the dialog stays open.
                    if (ListUtils.notEmpty(thirdAppList) && thirdAppList.size() > position) {
                        ActivityUtils.openUrlWithSystemBrowser(mActivity, thirdAppList.get(position).getDown_url());
                        dismiss();
                    }
                }
            });
            recyclerView.setAdapter(thirdAppAdapter);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Both the back button and a tap outside the dialog close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        int id = v.getId();
        if (id == R.id.iv_third_app_close) {
            dismiss();
        }
    }
}
