/*
 * Base for the pages: ButterKnife binds a page's fields to the view XPage inflates, and unbinds
 * them when that view is destroyed.
 */
package com.galmedex.tattoprint.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：绑定视图，并依次初始化标题、视图和监听
 */
public abstract class BaseFragment extends XPageFragment {

    private Unbinder mUnbinder;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = super.inflateView(inflater, container);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPage() {
        // The three steps run in this fixed order on each initPage call.
        initTitle();
        initViews();
        initListeners();
    }

    protected abstract TitleBar initTitle();

    /**
     * 打开一个新的页面
     */
    public void openNewPage(Class<? extends XPageFragment> clazz) {
        openPage(clazz);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in inflateView; unbinding drops the field references to the destroyed
        // view.
        mUnbinder.unbind();
    }
}
