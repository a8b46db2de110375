package com.norvizo.zdm.base;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment的基类接口，定义一些初始化的方法
 */
public interface IBaseFragment extends IBaseView {
    /**
     * 初始化视图相关的, 例如:RecyclerView，适配器，初始化监听事件
     *
     * @param viewRoot 缓存的根视图
     */

    void initView(View viewRoot);

    /**
     * 初始化数据相关, 例如:上一个界面传过来的数据
     *
     * @param savedInstanceState
     */
    void initData(Bundle savedInstanceState);

    /**
     * Fragment的类型为懒加载
     *
     * @return true就是懒加载, false非懒加载
     */
    boolean isLazyFragment();

    /**
     * startActivity 默认方式跳转
     */
    void startActivity(Class cls);

    /**
     * startActivity 带有bundle
     */
    void startActivity(Class cls, Bundle bundle);

    /**
     * startActivityForResult 默认方式跳转
     */
    void startActivityForResult(Class cls, int requestCode);

    /**
     * startActivityForResult 带有bundle跳转
     */
    void startActivityForResult(Class cls, Bundle bundle, int requestCode);
}
