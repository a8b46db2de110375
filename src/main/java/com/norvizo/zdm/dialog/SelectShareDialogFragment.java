/*
 * Shows a dialog that lists share options for one article, starting with a list passed in through
 * the arguments. actionShow puts the article id and the list into a Bundle and shows the fragment;
 * onCreateDialog reads them back, builds the adapter and fills it. The refresh button requests
 * page mPage for that id, swaps in the returned list when it is non-empty, then moves to the next
 * page. Tapping a row's share button dismisses the dialog and passes the position and item to the
 * registered callback.
 */
package com.norvizo.zdm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.player.widget.util.FastClickUtil;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseDialogFragment;
import com.norvizo.zdm.bean.ArticleOtherShareBean;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.ScreenUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;

public class SelectShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Article id read from the arguments in onCreateDialog and sent with every refresh request.
     */
    private int mId;
    /**
     * Next page to request, starting at 1; it rises by one after every successful response, even
     * an empty one, so repeated refreshes step forward through the pages.
     */
    private int mPage = 1;
    private SelectShareAdapter mAdapter;
    /**
     * Set by the caller after actionShow; while it is null, a share tap only dismisses the dialog.
     */
    private OnShareSelectedCallback mOnShareSelectedCallback;

    public void setOnShareSelectedCallback(OnShareSelectedCallback onShareSelectedCallback) {
        mOnShareSelectedCallback = onShareSelectedCallback;
    }

    /**
     * The fragment is returned so the caller can attach a callback; the id and the list are both
     * stored as Serializable values.
     */
    public static SelectShareDialogFragment actionShow(FragmentManager manager, int id, ArrayList<ArticleShareBean.OtherShareBean> data) {
        SelectShareDialogFragment fragment = new SelectShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", id);
        bundle.putSerializable("DATA", data);
        fragment.setArguments(bundle);
        fragment.show(manager, null);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width is 85% of the screen, so a 1080 px wide screen gives 918 px, and the
            // height follows the content.
            int width = (int) (ScreenUtils.getScreenWidth(mActivity) * 0.85f);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_select_share, null);
        // Clicks on the root view reach onClick but match no case there, so they do nothing.
        view.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_refresh_share_data).setOnClickListener(this);
        mId = getArguments().getInt("ID");
        ArrayList<ArticleShareBean.OtherShareBean> data = (ArrayList<ArticleShareBean.OtherShareBean>) getArguments().getSerializable("DATA");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // initRecyclerView must run before setNewData because it is what creates mAdapter.
        initRecyclerView(recyclerView);
        mAdapter.setNewData(data);
        return new AlertDialog.Builder(mActivity, R.style.dialog_style_custom).setView(view).create();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new SelectShareAdapter(new ArrayList<>());
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_common, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the callback runs; position indexes the adapter's
                // current list, which may already hold a refreshed page.
                dismissAllowingStateLoss();
                if (null != mOnShareSelectedCallback) {
                    mOnShareSelectedCallback.onShareSelected(position, mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_refresh_share_data:
                // A tap that FastClickUtil reports as a fast click sends no request.
                if (!FastClickUtil.isFastClick()) {
                    refreshShareData();
                }
                break;
        }
    }

    private void refreshShareData() {
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class)
                        .articleSharePage(mId, mPage),
                new BaseObserver<BaseResponse<ArticleOtherShareBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleOtherShareBean> response) {
                        ArticleOtherShareBean otherShareBean = response.getData();
                        // A missing or empty page leaves the current list on screen instead of
                        // blanking it.
                        if (null != otherShareBean && null != otherShareBean.getOtherShareData() && !otherShareBean.getOtherShareData().isEmpty()) {
                            mAdapter.setNewData(otherShareBean.getOtherShareData());
                        }
                        mPage++;
                    }
                });
    }

    /**
     * idx is the adapter position of the tapped row.
     */
    public interface OnShareSelectedCallback {
        void onShareSelected(int idx, ArticleShareBean.OtherShareBean bean);
    }

}
