/*
 * Builds each page fragment's view from a shared frame. onCreateView puts the page's layout into
 * the frame's body and, if hasTitleBar returns true, puts a title bar on top. It stores the root,
 * content, empty and error views in fields, and every later helper reads them: lookups, title and
 * menu setters, showContent, showEmpty, showError and isRefreshing. So those helpers only work
 * once the view exists. onAttach fills the context and application fields before that, so every
 * hook can use them. The title and menu helpers look up bar_head_public ids, which exist only with
 * the title bar or when the page layout has the same ids.
 */
package com.jc56.mall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.core.App;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Base of every page fragment. Its view is the title bar (when hasTitleBar) above a body that
 * shows either the page's own layout (getLayoutId) or an empty or error text. Once the view
 * exists the hooks run in this order: findViews, initViews, initData, setListeners, loadData.
 * refreshData is for the host to call when it shows the page again.
 */
public abstract class ParentFragment extends Fragment {

    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    // One value under the names the pages use.
    protected Activity activity;
    protected Context mContext;
    protected Context context;
    protected App mApplication;
    protected App application;
    protected App app;

    private View rootView;
    private View contentView;
    private View emptyView;
    private View errorView;

    /**
     * Reads getActivity() rather than the passed context, so all three context fields hold the
     * same activity. The application is cast to App, so the host's application class must be App
     * or a subclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mContext = activity;
        this.context = activity;
        mApplication = (App) activity.getApplication();
        application = mApplication;
        app = mApplication;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_parent, container, false);
        ViewGroup body = (ViewGroup) rootView.findViewById(R.id.parent_fragment_body);
        // Inflating against body gives the page layout body's layout params; index 0 then makes it
        // the body's first child.
        contentView = inflater.inflate(getLayoutId(savedInstanceState), body, false);
        body.addView(contentView, 0);
        // Looked up from rootView, so fragment_parent must hold both ids; showOnly toggles them
        // together with contentView.
        emptyView = rootView.findViewById(R.id.parent_fragment_empty);
        errorView = rootView.findViewById(R.id.parent_fragment_error);
        // The bar goes in as the root's first child, ahead of the body; the cast needs
        // fragment_parent's root to be a ViewGroup.
        if (hasTitleBar()) {
            View titleBar = inflater.inflate(R.layout.bar_head_public, (ViewGroup) rootView, false);
            ((ViewGroup) rootView).addView(titleBar, 0);
            titleBar.findViewById(R.id.ane_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    activity.finish();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set by now, so findViewById works in every hook, and loadData runs last,
        // once views, data and listeners are ready. The chain runs again whenever the view is
        // created again, as when a replaced fragment comes back from the back stack.
        findViews();
        initViews();
        initData();
        setListeners();
        loadData();
    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * True puts the public title bar (bar_head_public) above the layout.
     */
    protected boolean hasTitleBar() {
        // Default false: no title bar, so the title and menu helpers find nothing unless the page
        // layout has those ids.
        return false;
    }

    public void findViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    public void loadData() {
    }

    /**
     * Empty by default; nothing in this class calls it.
     */
    public void refreshData() {
    }

    /**
     * Searches the whole fragment view, title bar included. For an id that is not there it returns
     * null, and the setters below then throw NullPointerException.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    protected void setTitleText(int resId) {
        ((TextView) findViewById(R.id.ane_title)).setText(resId);
    }

    protected void showMenu() {
        findViewById(R.id.ane_menu).setVisibility(View.VISIBLE);
    }

    protected void setMenuText(int resId) {
        ((TextView) findViewById(R.id.ane_menu)).setText(resId);
    }

    protected void setMenuIconVisible(boolean visible) {
        findViewById(R.id.ane_menu_icon).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setBackVisible(boolean visible) {
        findViewById(R.id.ane_back).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showContent() {
        showOnly(contentView);
    }

    protected void showEmpty() {
        showOnly(emptyView);
    }

    protected void showError() {
        showOnly(errorView);
    }

    /**
     * Whether the page's pull-to-refresh (the first TwinklingRefreshLayout in its layout) is
     * running.
     */
    protected boolean isRefreshing() {
        // Searches only the page layout, so a refresh layout in the title bar is never found; with
        // none at all the answer is false.
        TwinklingRefreshLayout refreshLayout = findRefreshLayout(contentView);
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    /**
     * Depth-first with children in index order, so the first match wins: a refresh layout nested
     * inside child 0 is returned before child 1, even if child 1 is one itself.
     */
    private static TwinklingRefreshLayout findRefreshLayout(View view) {
        if (view instanceof TwinklingRefreshLayout) {
            return (TwinklingRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TwinklingRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void showOnly(View shown) {
        // Exactly one of the three ends up VISIBLE, and GONE rather than INVISIBLE means hidden
        // views take no space. A view that is none of the three hides all of them.
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }
}
