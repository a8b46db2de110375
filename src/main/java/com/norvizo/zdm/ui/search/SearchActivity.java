/*
 * A search screen that swaps two fragments in one container: a keyword history list (slot 0) and a
 * result list (slot 1). The keyword field drives the switching. When its trimmed text becomes
 * empty, the history is shown and old results are cleared. A search from the IME action, the
 * search button or a history row hides the keyboard, shows the results, hands the keyword to the
 * result fragment and records it in the history. mLastFragment remembers the visible fragment so
 * each switch knows which one to hide.
 */
package com.norvizo.zdm.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.ui.searchhistory.SearchHistoryFragment;
import com.norvizo.zdm.ui.searchresult.SearchResultFragment;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.edittext.TextWatcherWrap;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_search_keyword)
    EditText mEtKeyword;
    @BindView(R.id.iv_search_clear_keyword)
    ImageView mIvClearKeyword;
    @BindView(R.id.tv_search_search_keyword)
    TextView mTvSearch;

    /**
     * Fixed slots: index 0 is the SearchHistoryFragment and index 1 is the SearchResultFragment;
     * showHideFragment(int) picks by these indexes.
     */
    private BaseFragment[] mFragments = new BaseFragment[2];
    /**
     * The fragment currently shown; it is passed as the one to hide at the next switch.
     */
    private BaseFragment mLastFragment;

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen stops being in front, so it is not left open
        // over another screen.
        hideSoftInput(mEtKeyword);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearKeyword.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtKeyword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable editable) {
                // Trimming means whitespace-only text counts as empty: typing "  " hides the clear
                // icon, disables the search button and falls back to the history.
                ViewUtils.setIsVisible(mIvClearKeyword, StringUtils.notEmpty(editable.toString().trim()));
                mTvSearch.setEnabled(StringUtils.notEmpty(editable.toString().trim()));
                // 监听搜索框内容变化, 当内容为空时取消搜索
                if (StringUtils.isEmpty(editable.toString().trim())) {
                    afterTextChanged2Empty();
                }
            }

        });
        // Only the IME search action is consumed (returns true); any other action returns false so
        // the default editor handling still runs.
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragments are set up here, before any search or clear can index into mFragments.
        initFragments(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search_clear_keyword:
                clearSearchKeyword();
                break;
            case R.id.tv_search_search_keyword:
                search();
                break;
        }
    }

    /**
     * 清空搜索关键字
     */
    private void clearSearchKeyword(){
        // Refocuses the field and reopens the keyboard so the user can type a new keyword straight
        // away.
        mEtKeyword.setText(null);
        mEtKeyword.requestFocus();
        // 显示历史, 清空上次的搜索结果
        showHideFragment(0);
        showSoftInput(mEtKeyword);
        // The instanceof test also rejects null, so a slot not found after recreation is skipped.
        if (null != mFragments[1] && mFragments[1] instanceof SearchResultFragment){
            ((SearchResultFragment) mFragments[1]).clearSearchResult();
        }
    }

    /**
     * 搜索内容清空时
     */
    private void afterTextChanged2Empty(){
        // 显示历史, 清空上次的搜索结果
        showHideFragment(0);
        // Reached from the text watcher each time the trimmed text becomes empty, for example when
        // the last character is deleted.
        if (null != mFragments[1] && mFragments[1] instanceof SearchResultFragment){
            ((SearchResultFragment) mFragments[1]).clearSearchResult();
        }
    }

    /**
     * 从提供对外使用的接口
     * @param keyword
     */
    public void search(String keyword) {
        // Called by the history list when a row is tapped. The keyword is written into the field
        // with the cursor at its end, and the private search() then reads it back from the field,
        // so " abc " is searched as "abc".
        if (StringUtils.notEmpty(keyword)) {
            mEtKeyword.setText(keyword);
            mEtKeyword.setSelection(keyword.length());
            search();
        }
    }

    /**
     * 查询
     */
    private void search(){
        String keyword = mEtKeyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)){
            return;
        }
        // Keyboard first, then the switch to results, so the result list is not covered while it
        // loads.
        hideSoftInput(mEtKeyword);
        showHideFragment(1);
        // The keyword must be set before getSearchResult, which runs the search for the keyword
        // that was set.
        if (null != mFragments[1] && mFragments[1] instanceof SearchResultFragment){
            ((SearchResultFragment) mFragments[1]).setKeyword(keyword);
            ((SearchResultFragment) mFragments[1]).getSearchResult(false);
        }
        // Recording the keyword after each search moves it to the top of the history.
        if (null != mFragments[0] && mFragments[0] instanceof SearchHistoryFragment){
            ((SearchHistoryFragment) mFragments[0]).insert(keyword);
        }
    }

    /**
     * 初始化Fragment
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // A null bundle means a first start, so both fragments are created and the history is
        // shown first. After recreation the fragments already exist, so they are looked up by
        // class instead of being added again.
        if (savedInstanceState == null) {
            mFragments[0] = SearchHistoryFragment.newInstance();
            mFragments[1] = SearchResultFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_search_container, 0, mFragments[0], mFragments[1]);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(SearchHistoryFragment.class);
            mFragments[1] = findFragment(SearchResultFragment.class);
        }
    }

    /**
     * 显示Fragment
     * @param index
     */
    private void showHideFragment(int index){
        // index must be 0 or 1; the previous fragment is hidden and the new one becomes
        // mLastFragment.
        showHideFragment(mFragments[index], mLastFragment);
        mLastFragment = mFragments[index];
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }
}
