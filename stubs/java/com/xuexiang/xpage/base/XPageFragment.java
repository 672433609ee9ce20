// Stand-in for XPage's page base (not served by any registry here): inflates the page, runs
// initArgs and initPage, and opens or leaves pages through the hosting XPageActivity.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class XPageFragment extends Fragment {
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initArgs() {
    }

    protected void initListeners() {
    }

    protected void initPage() {
        initViews();
        initListeners();
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        initArgs();
        initPage();
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    public void openPage(Class<? extends XPageFragment> clazz) {
        ((XPageActivity) requireActivity()).openPage(clazz, null);
    }

    public void openPage(Class<? extends XPageFragment> clazz, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        ((XPageActivity) requireActivity()).openPage(clazz, args);
    }

    /**
     * Leaves this page; may be called from any thread.
     */
    public void popToBack() {
        XPageActivity activity = (XPageActivity) getActivity();
        if (activity != null) {
            activity.runOnUiThread(activity::popPage);
        }
    }
}
