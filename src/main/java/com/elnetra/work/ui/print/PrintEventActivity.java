package com.elnetra.work.ui.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.server.PrintDownServer;
import com.elnetra.work.ui.base.BaseActivity;

import java.io.File;

import app.common.core.FragmentRouter;
import app.update.util.ApkInstaller;

/**
 * 打印页：承载 PrintEventFragment（PDF 预览、打印、分享）；没有打印服务插件时提示下载安装。
 */
public class PrintEventActivity extends BaseActivity {

    /**
     * 打印服务插件的下载地址
     */
    private static final String PRINT_SERVICE_URL = app.network.client.BackendSetting.url("http://www.downloads.example/update/android/hp_printservice.apk");

    public static final Launcher Companion = new Launcher();
    public static final Launcher launcher = Companion;
    public static final Launcher FACTORY = Companion;

    private PrintDownServer.DownloadBinder downloadBinder;

    private boolean serviceBound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (PrintDownServer.DownloadBinder) service;
            downloadBinder.startDownload(PRINT_SERVICE_URL);
            showToast("正在下载打印服务插件");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    @Override
    protected int getLayoutViewId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initView() {
        setTitle("打印预览");
    }

    @Override
    protected void initData() {
        try {
            FragmentRouter.with(this)
                    .fragment(PrintEventFragment.class)
                    .args(getIntent().getExtras())
                    .into(R.id.fragment_content);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }
    }

    /**
     * 没有打印服务插件时询问是否安装：已下载好的直接安装，否则交给 PrintDownServer 下载。
     */
    public void promptInstallPrintService() {
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_tip)
                .content("打印需要安装打印服务插件，是否现在安装？")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> installPrintService())
                .build()
                .show();
    }

    private void installPrintService() {
        File apk = PrintApkInstaller.getPreparedApk();
        if (apk != null) {
            ApkInstaller.install(this, apk);
        } else if (downloadBinder != null) {
            downloadBinder.startDownload(PRINT_SERVICE_URL);
        } else {
            serviceBound = bindService(new Intent(this, PrintDownServer.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        if (serviceBound) {
            unbindService(connection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * 检查（type 2）、检查计划（type 1）等按 id 打印：PDF 在 release/Security/{id}.pdf
         */
        public void start(Context context, int type, String id) {
            Intent intent = new Intent(context, PrintEventActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("ID", id);
            context.startActivity(intent);
        }

        /**
         * 报销单打印：url 是服务器生成的报销单 PDF 地址，与 FileUrlBuilder.getReimbursePdfUrl 相同
         */
        public void start(Context context, String url, RefundDetailEntity refundDetail) {
            Intent intent = new Intent(context, PrintEventActivity.class);
            intent.putExtra("REFUND_DATA", refundDetail);
            context.startActivity(intent);
        }
    }
}
