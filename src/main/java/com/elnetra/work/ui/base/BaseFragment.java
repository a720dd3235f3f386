/*
 * Base fragment that runs page hooks in a fixed order; subclasses override only the hooks they
 * need. onCreate injects @BindKey fields, registers with EventBus when there are @Subscribe
 * methods, and calls initModel. onCreateView inflates getLayoutId, or calls createContentView when
 * that is 0. onViewCreated runs a long chain of setup hooks. onResume tells the first showing
 * apart from later ones with a flag that lasts as long as the instance. The loading dialog and
 * subscriptions end with the view, and the EventBus registration ends with the fragment.
 */
package com.elnetra.work.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.salmontech.elnetra.R;
import com.elnetra.work.util.parse.BindKeyParser;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有 Fragment 的基类：onCreate 注入 @BindKey 字段并调用 initModel；onCreateView 加载 getLayoutId；
 * onViewCreated 依次调用 initView、initViews、bindViews、setupList、setupAdapter、initData；
 * 第一次显示时调用 onFirstShow、onLazyLoad、lazyLoad，每次显示调用 onVisible、onPageResume。
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Cleared in onDestroyView, not disposed, so it stays usable when the view is created again
     * from the back stack.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set in onAttach and never reset, so it still holds the last context after the fragment
     * detaches.
     */
    protected Context mContext;
    /**
     * 布局的根视图（onViewCreated 起可用）
     */
    protected View rootView;
    /**
     * 根视图是 MultipleStatusView 时即它（显示空页面等），否则为 null
     */
    protected com.elnetra.work.widget.MultipleStatusView multipleStatusView;
    /**
     * 同 multipleStatusView（页面状态：空页面等）
     */
    protected com.elnetra.work.widget.MultipleStatusView stateView;
    /**
     * multipleStatusView, stateView and statusView always hold the same value.
     */
    protected com.elnetra.work.widget.MultipleStatusView statusView;
    private LoadingDialog loadingDialog;
    /**
     * False until the first onResume. onDestroyView does not reset it, so a view rebuilt from the
     * back stack gets refreshOnShow, not onFirstShow.
     */
    private boolean shown;

    /**
     * 页面布局；未重写时取 getLayoutResId。
     */
    protected int getLayoutId() {
        // The default 0 sends onCreateView to createContentView instead of inflating.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initModel() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void findViews() {
    }

    protected void bindListeners() {
    }

    protected void setupList() {
    }

    /**
     * 分页页面在视图建好后设置 ViewPager 和指示器。
     */
    protected void setupViewPager() {
    }

    /**
     * 宿主标题栏右侧的文字按钮（title_right）；点击时调用 onRightButtonClick。
     */
    protected android.widget.TextView mMenuTitle;

    /**
     * onViewCreated replaces the host BaseActivity's title_right listener with one that calls this
     * method. The default passes the click back to the host's onClickRight, so the host's
     * behaviour is kept unless a page overrides this.
     */
    public void onRightButtonClick() {
        // 页面自己不处理时交给宿主 Activity
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onClickRight();
        }
    }

    protected void setupAdapter() {
    }

    protected void initData() {
    }

    /**
     * 宿主的标题栏、返回键和下拉刷新由页面声明；宿主没有这些控件时只是默认值。
     */
    protected boolean isTitleBarShown() {
        return false;
    }

    protected boolean shouldShowBackButton() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean isLoadEnabled() {
        return false;
    }

    /**
     * 下拉刷新或重新进入时重新取数据。
     */
    protected void refreshData() {
    }

    protected void loadDetail() {
    }

    /**
     * 列表页在视图建好、适配器建好之后设置列表（分割线、适配器）并开始加载。
     */
    protected void setupRecyclerView() {
    }

    protected void initList() {
    }

    /**
     * 重新加载数据（onReload 调用）。
     */
    public void onLoadData() {
    }

    /**
     * 宿主的返回键交给页面：页面重写其一即由页面自己处理（如先弹确认框再关闭）。
     */
    public void onBackPressed() {
    }

    public void handleBack() {
    }

    /**
     * 页面重写了 onBackPressed 或 handleBack 时调用它并返回 true，否则返回 false（由宿主关闭）。
     */
    public boolean dispatchBackPressed() {
        try {
            // getMethod finds the public method, inherited or not; a declaring class other than
            // BaseFragment means a subclass overrides it. The first override found, in the order
            // onBackPressed, handleBack, showExitConfirm, handles the back press. For example, a
            // page that overrides only showExitConfirm reaches the third branch and returns true.
            if (getClass().getMethod("onBackPressed").getDeclaringClass() != BaseFragment.class) {
                onBackPressed();
                return true;
            }
            if (getClass().getMethod("handleBack").getDeclaringClass() != BaseFragment.class) {
                handleBack();
                return true;
            }
            if (getClass().getMethod("showExitConfirm").getDeclaringClass() != BaseFragment.class) {
                showExitConfirm();
                return true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getLayoutId 为 0 时由代码建内容视图。
     */
    protected View createContentView(ViewGroup container) {
        // Returning null leaves the fragment without a view, and Android then does not call
        // onViewCreated, so none of the setup hooks run.
        return null;
    }

    protected void onFirstShow() {
    }

    protected void onLazyLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onPageResume() {
    }

    /**
     * 页面再次显示时（第一次之后）重新取数据。
     */
    public void refreshOnShow() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as BaseActivity: fields are injected before initModel runs.
        new BindKeyParser(this);
        if (BaseActivity.subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        initModel();
    }

    @Override
    public void onDestroy() {
        // Needed because registration depended on subscribes().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId is called twice, so an override must return the same value each time.
        if (getLayoutId() == 0) {
            return createContentView(container);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Only the root view itself is checked; a MultipleStatusView deeper in the layout leaves
        // all three aliases null.
        multipleStatusView = view instanceof com.elnetra.work.widget.MultipleStatusView ? (com.elnetra.work.widget.MultipleStatusView) view : null;
        stateView = multipleStatusView;
        statusView = multipleStatusView;
        // Only a top-level fragment attached to an activity takes the host's title_right; child
        // fragments get null, so they do not take over the button.
        mMenuTitle = getActivity() == null || getParentFragment() != null ? null : (android.widget.TextView) getActivity().findViewById(R.id.title_right);
        if (mMenuTitle != null) {
            mMenuTitle.setOnClickListener(v -> onRightButtonClick());
        }
        // The order matters: views are found and bound, then lists and adapters are set up, then
        // initDefaults runs before initData, then the right button and title are set, and loadData
        // runs last.
        initView();
        findViews();
        initViews();
        bindViews();
        bindListeners();
        setupViewPager();
        setupList();
        setupAdapter();
        setupRecyclerView();
        initList();
        initDefaults();
        initData();
        setupRightButton();
        updateTitle();
        loadData();
    }

    /**
     * 视图建好后加载页面数据（initData 之后）。
     */
    protected void loadData() {
    }

    /**
     * 视图建好后设置宿主标题。
     */
    protected void updateTitle() {
    }

    /**
     * 视图建好后设置宿主标题栏右侧的按钮（setRightButtonText）。
     */
    public void setupRightButton() {
    }

    public void setRightButtonText(String text) {
        setMenuTitle(text);
    }

    /**
     * 在 initData 之前填默认值（视图都已找到）。
     */
    protected void initDefaults() {
    }

    /**
     * 离开前要确认的页面重写它，弹框后自己关闭；返回键走这里。
     */
    public void showExitConfirm() {
    }

    /**
     * 页面自己设状态栏时重写。
     */
    public void initStatusBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume runs the one-time hooks; every later resume calls refreshOnShow
        // instead.
        if (!shown) {
            shown = true;
            onFirstShow();
            onLazyLoad();
            lazyLoad();
        } else {
            refreshOnShow();
        }
        // Runs on every resume, the first included.
        onVisible();
        onPageResume();
    }

    public <T extends View> T findView(int id) {
        // Returns null before the view exists or after it is destroyed. The cast is unchecked, so
        // asking for the wrong view type fails with ClassCastException where the result is used.
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends View> T getViewById(int id) {
        return findView(id);
    }

    /**
     * 标题显示在宿主 Activity 的标题栏上。
     */
    public void setTitle(String title) {
        // Does nothing while detached. Under a BaseActivity host, the call reaches its setTitle
        // override, which also updates title_text.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    /**
     * 宿主是 BaseActivity 时显示在标题栏右侧。
     */
    public void setMenuTitle(String title) {
        // The instanceof check is false for a null activity, so this also does nothing while
        // detached.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setRightText(title);
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public Context getAppContext() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return requireContext().getApplicationContext();
    }

    @Override
    public Context getCxt() {
        // Unlike getAppContext, this returns null while detached.
        return getActivity();
    }

    @Override
    public void addDispose(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void initLoading() {
        showLoadDialog(R.string.loading);
    }

    @Override
    public void initFail() {
        cancelDialog();
    }

    @Override
    public void initSuccess() {
        cancelDialog();
    }

    /**
     * 加载失败后重试，子类重写。
     */
    public void onRetry() {
    }

    /**
     * 页面重新加载（加载失败后重试），子类重写。
     */
    public void onReload() {
        // onReload delegates to onLoadData; onRetry is a separate hook and does not call it.
        onLoadData();
    }

    @Override
    public void showToast(int msgId) {
        // Toasts are silently dropped while the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), msgId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideInput() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showLoadDialog(String message) {
        // The dialog needs an activity. While detached, any old dialog is still closed, but no new
        // one is shown.
        cancelDialog();
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), message);
            loadingDialog.show();
        }
    }

    @Override
    public void showLoadDialog(int msgId) {
        showLoadDialog(getString(msgId));
    }

    @Override
    public void cancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 页面是否带标题栏（ZTFragmentActivity 默认显示）。
     */
    public boolean hasTitleBar() {
        // Defaults to showing the title bar.
        return true;
    }

    @Override
    public void onDestroyView() {
        // The dialog and subscriptions are tied to the view, so they end here rather than in
        // onDestroy.
        cancelDialog();
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
