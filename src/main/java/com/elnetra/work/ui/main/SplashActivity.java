/*
 * Startup screen that first requests storage, coarse location and camera permissions and only then
 * asks the presenter to log in and sync. The presenter answers through the SplashView callbacks,
 * which show or hide the sync view and route to MainActivity, to LoginActivity, to an offline
 * choice, or to a failure dialog offering retry. Each route out calls finish, so this screen does
 * not stay behind the next one.
 */
package com.elnetra.work.ui.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.login.LoginActivity;
import com.elnetra.work.ui.main.presenter.SplashPresenter;
import com.elnetra.work.ui.main.presenter.SplashPresenterImpl;
import com.elnetra.work.ui.main.presenter.SplashView;

public class SplashActivity extends PresenterActivity<SplashPresenter> implements SplashView {

    private LinearLayout syncView;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Every callback below uses syncView, so they rely on initView having run first.
        syncView = findViewById(R.id.splash_sync_view);
    }

    @Override
    public void onLoginSuccess() {
        // 隐藏同步视图
        syncView.setVisibility(View.GONE);

        // 进入MainActivity
        startActivity(new Intent(getAppContext(), MainActivity.class));
        finish();
    }

    /**
     * 同步失败：弹窗提示重试、重新登录或退出App
     */
    @Override
    public void showLoginFailed() {
        // The dialog cannot be cancelled, so the user must pick one of its buttons. Positive
        // retries the login, neutral opens LoginActivity, and negative closes the screen.
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        builder.title(R.string.splash_sync_dialog_title);
        builder.content(R.string.splash_sync_error_message);
        builder.positiveText(R.string.sync_retry);
        builder.cancelable(false);

        builder.neutralText("重新登录");
        builder.onNeutral((dialog, which) -> {
            dialog.cancel();
            // 重新登录
            LoginActivity.start(this);
            finish();
        });

        builder.negativeText(R.string.exit);
        // A retry goes through the same presenter.login call as the first attempt, so another
        // failure shows this dialog again.
        builder.onPositive((dialog, which) -> {
            dialog.cancel();
            // 重试同步
            presenter.login();
        });
        builder.onNegative((dialog, which) -> {
            // 退出App
            dialog.cancel();
            finish();
        });
        builder.build().show();
    }

    @Override
    public void showLoading() {
        syncView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        syncView.setVisibility(View.GONE);
    }

    @Override
    public void showNeedLogin() {
        // 隐藏同步视图
        syncView.setVisibility(View.GONE);

        // 进入LoginActivity
        startActivity(new Intent(getAppContext(), LoginActivity.class));
        finish();
    }

    @Override
    public void showOffline() {
        // Hides the sync view before the dialog appears.
        hideLoading();
        // 离线：弹窗提示进入离线模式或退出App
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        builder.title(
            R.string.splash_sync_dialog_title
        ).content(
            R.string.check_user_offline
        ).positiveText(
            R.string.offcie_model
        ).cancelable(false)
            .negativeText(
            R.string.exit
        ).onPositive(
            (dialog, which) -> {
                // 进入离线模式
                dialog.cancel();
                // Offline mode reuses onLoginSuccess, so it opens MainActivity just as a
                // successful sync does.
                onLoginSuccess();
            }
        )
            .onNegative(
            (dialog, which) -> {
                // 退出App
                dialog.cancel();
                finish();
            }
        )
        ;
        builder.build().show();
    }

    @Override
    protected void initData() {
        // 先请求权限
        com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // The subscription is registered through addDispose.
        addDispose(
            permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA
        )
            .subscribe(
            granted -> {
                // RxPermissions emits true only when all three permissions are granted. On denial
                // or error the screen only shows a toast, and login never starts until the screen
                // is opened again.
                if (granted) {
                    presenter.login();
                }
                else {
                    showToast("请授权");
                }
            },
            throwable -> showToast("请授权")
        )
        );
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenterImpl();
    }
}
