/*
 * Base activity that sets up a page in a fixed order. onCreate injects @BindKey fields and
 * registers with EventBus only when the class chain declares a @Subscribe method. It then calls
 * initModel, sets the layout, wires the optional title bar, and calls initView and initData. At
 * most one loading dialog is shown at a time. onDestroy unregisters from EventBus, closes the
 * dialog and disposes the subscriptions collected through addDispose and addLife.
 */
package com.elnetra.work.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.salmontech.elnetra.R;
import com.elnetra.work.util.parse.BindKeyParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有页面的基类：注入 @BindKey 字段，依次调用 initModel、getLayoutViewId、initView、initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Disposed in onDestroy. A disposable added to a CompositeDisposable after it has been
     * disposed is disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the single open dialog. showLoadDialog replaces it and cancelDialog clears it.
     */
    private LoadingDialog loadingDialog;
    /**
     * 标题栏右侧的菜单文字（title_right），默认隐藏
     */
    public TextView mMenuTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initModel, so subclasses can already read the injected values there.
        new BindKeyParser(this);
        // EventBus register throws for a class with no @Subscribe methods, so pages without
        // subscribers are not registered.
        if (subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        initModel();
        // The layout must be set before bindTitleBar, because its findViewById lookups need the
        // view tree.
        setContentView(getLayoutViewId());
        bindTitleBar();
        initView();
        initData();
    }

    protected abstract int getLayoutViewId();

    protected abstract void initView();

    protected abstract void initData();

    public void initModel() {
    }

    /**
     * 布局里有标题栏（layout_title_bar）时：左侧返回调用 onClickLeft，右侧文字调用 onClickRight，刷新调用 onClickRefresh。
     */
    private void bindTitleBar() {
        // Every title bar view is optional; a view missing from the layout simply gets no
        // listener.
        View left = findViewById(R.id.title_left);
        if (left != null) {
            left.setOnClickListener(v -> onClickLeft());
        }
        View right = findViewById(R.id.title_right);
        // The cast requires title_right to be a TextView. mMenuTitle stays null when the layout
        // has no title_right.
        mMenuTitle = (TextView) right;
        if (right != null) {
            right.setOnClickListener(v -> onClickRight());
        }
        View refresh = findViewById(R.id.title_refresh);
        if (refresh != null) {
            refresh.setOnClickListener(v -> onClickRefresh());
        }
    }

    /**
     * By default the left button acts as the system back button.
     */
    protected void onClickLeft() {
        onBackPressed();
    }

    protected void onClickRight() {
    }

    protected void onClickRefresh() {
    }

    /**
     * Also writes the title into the custom title_text view when the layout has one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleText = findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * The cast selects the CharSequence override above, so the call does not recurse into this
     * method.
     */
    public void setTitle(String title) {
        setTitle((CharSequence) title);
    }

    /**
     * title_right starts hidden, so setting its text also makes it visible. This does nothing when
     * the layout lacks that view.
     */
    public void setRightText(String text) {
        TextView right = findViewById(R.id.title_right);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public Context getCxt() {
        return this;
    }

    @Override
    public void addDispose(Disposable d) {
        disposables.add(d);
    }

    /**
     * 订阅随页面销毁而取消（同 addDispose）
     */
    public void addLife(Disposable d) {
        addDispose(d);
    }

    @Override
    public void initLoading() {
        // initFail and initSuccess both close this dialog; BaseView's loading states share one
        // dialog.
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
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面自己设状态栏时重写。
     */
    public void initStatus() {
    }

    @Override
    public void hideInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoadDialog(String message) {
        // Closes any previous dialog first, so repeated calls never stack dialogs.
        cancelDialog();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    @Override
    public void showLoadDialog(int msgId) {
        showLoadDialog(getString(msgId));
    }

    @Override
    public void cancelDialog() {
        // The reference is cleared even when the dialog was already hidden, so later calls start
        // fresh.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 有 @Subscribe 方法的页面在创建时注册到 EventBus，销毁时注销。
     */
    static boolean subscribes(Object target) {
        // Walks from the runtime class up to, but not including, Object and checks declared
        // methods, private ones included. A @Subscribe method in an intermediate base class
        // therefore counts too. BaseFragment uses this same check.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Registration depends on subscribes(), so the check avoids unregistering a page that
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelDialog();
        // Subscriptions are disposed before super.onDestroy, so their callbacks cannot reach the
        // page after it is destroyed.
        disposables.dispose();
        super.onDestroy();
    }
}
