/*
 * Lets the user submit an article link. The submit tap trims the entered URL and rejects an empty
 * one by toasting the field's hint. Otherwise it hides the keyboard, sends the link under a
 * loading dialog and closes the screen after a success toast. On error the base handling runs and
 * the screen stays open.
 */
package com.norvizo.zdm.ui.uploadarticle;

import android.widget.EditText;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;

/**
 * 上传文章：提交文章链接，审核结果在上传记录里查看
 */
public class UploadArticleActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_article;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, "上传文章");
        EditText etUrl = findViewById(R.id.et_upload_article_url);
        findViewById(R.id.tv_upload_article_submit).setOnClickListener(v -> upload(etUrl));
    }

    private void upload(EditText etUrl) {
        String url = etUrl.getText().toString().trim();
        if (StringUtils.isEmpty(url)) {
            // The field's hint is reused as the prompt, so the message is whatever the layout sets
            // as the hint.
            showToast(etUrl.getHint().toString());
            return;
        }
        hideSoftInput(etUrl);
        showLoadingDialog();
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class).uploadArticle(url), new BaseObserver<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoadingDialog();
                showToast("提交成功，请等待审核");
                finish();
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                // The entered URL stays in the field, so the user can submit it again without
                // retyping.
                hideLoadingDialog();
            }
        });
    }
}
