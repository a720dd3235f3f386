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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有 Fragment 的基类：onCreate 注入 @BindKey 字段并调用 initModel；onCreateView 加载 getLayoutId；
 * onViewCreated 依次调用 initView、initViews、bindViews、setupList、setupAdapter、initData；
 * 第一次显示时调用 onFirstShow、onLazyLoad、lazyLoad，每次显示调用 onVisible、onPageResume。
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected Context mContext;
    private LoadingDialog loadingDialog;
    private boolean shown;

    protected abstract int getLayoutId();

    public void initModel() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void setupList() {
    }

    protected void setupAdapter() {
    }

    protected void initData() {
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BindKeyParser(this);
        initModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        bindViews();
        setupList();
        setupAdapter();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            onFirstShow();
            onLazyLoad();
            lazyLoad();
        }
        onVisible();
        onPageResume();
    }

    public <T extends View> T findView(int id) {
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
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setRightText(title);
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    @Override
    public Context getCxt() {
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

    @Override
    public void showToast(int msgId) {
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

    @Override
    public void onDestroyView() {
        cancelDialog();
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
