/*
 * Hosts ScanFragment and decides what a decoded text means. When started through
 * startScanForResult, it hands the text back to the caller and finishes. Otherwise, JSON text is
 * parsed as a reimbursement record and shown in a detail dialog after a server lookup, and any
 * other text is treated as a user id and opens UserInfoFragment on the back stack. Scanning pauses
 * while a dialog is up and resumes when the dialog closes, or through onScanCancel when the user
 * info fragment detaches.
 */
package com.elnetra.work.ui.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.data.RefundManagerBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.refund.RefundDetailDialog;
import com.elnetra.work.ui.scan.userinfo.UserInfoFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.util.JsonUtils;

import app.common.core.FragmentLoader;
import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

public class ScanQRCodeActivity extends BaseActivity implements ScanListener {

    /**
     * Keyed like the extra that startScanForResult puts; when true, onScanResult returns the text
     * to the caller instead of handling it.
     */
    @BindKey("IS_RESULT")
    private boolean isResult = false;

    private ScanFragment scanFragment;

    @Override
    protected void initView() {
        setTitle(getString(R.string.scan_qr_title));
    }

    @Override
    protected void initData() {
        FragmentLoader.Builder builder = FragmentLoader.with(this);
        builder.fragment(ScanFragment.class);
        // The returned fragment is kept so that later dialogs and callbacks can pause and resume
        // its camera.
        scanFragment = (ScanFragment) builder.into(R.id.content_view);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_scan_qrcode;
    }

    public static void startScan(Context context){
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        context.startActivity(intent);
    }

    public static void startScanForResult(Activity context, int requestCode){
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        // Only this entry point sets the flag; startScan leaves isResult false.
        intent.putExtra("IS_RESULT", true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onScanCancel() {
        if(scanFragment != null){
            scanFragment.resumeScanning();
        }
    }

    @Override
    public void onScanResult(String data) {
        // Result mode does no parsing: the raw text goes back under "SCAN_DATA" with RESULT_OK,
        // and the screen closes.
        if(isResult){
            Intent intent = new Intent();
            intent.putExtra("SCAN_DATA", data);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            // A JSON payload opens the dialog only when it parses to a non-null bean with a
            // non-null operate value; otherwise the scan is ignored.
            if(JsonUtils.isValidJson(data)){
                RefundManagerBean refundData = JsonUtils.fromJson(data, RefundManagerBean.class);
                if(refundData != null && refundData.getOperate() != null){
                    showRefundDialog(refundData);
                }
            }else{
                // Non-JSON text is passed as the "user_id" argument that UserInfoFragment reads.
                // The back stack entry lets Back return to the scanner, and the fragment's
                // onDetach then calls onScanCancel to restart the camera.
                FragmentLoader.Builder builder = FragmentLoader.with(this);
                builder.fragment(UserInfoFragment.class);
                builder.putArg("user_id", data);
                builder.addToBackStack();
                builder.into(R.id.content_view);
            }
        }
    }

    private void showRefundDialog(RefundManagerBean dataBean) {
        // The detail lookup requires "ReimburseExpense" in the logged-in user's module list;
        // without it a notice is shown instead.
        if(App.getInstance().getLoginEntity().getModules().contains("ReimburseExpense")){
            // Fetches the record by its id, maps the response through ResultMapper, applies
            // RxSchedulers' schedulers and registers the subscription with addDispose.
            addDispose(ApiFactory.create(ReimbursementApi.class)
                    .getReimbInfo(dataBean.getId())
                    .map(new ResultMapper<>())
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(refundDetailEntity -> {
                        // The last argument is a callback that resumes scanning, so closing the
                        // detail dialog restarts the camera.
                        Dialog dialog = new RefundDetailDialog(ScanQRCodeActivity.this, refundDetailEntity, ScanQRCodeActivity.this,  () -> {
                            if(scanFragment != null){
                                scanFragment.resumeScanning();
                            }
                        });
                        // The camera is stopped before the dialog appears, so no new decode
                        // arrives while it is open.
                        if(scanFragment != null){
                            scanFragment.pauseScanning();
                        }
                        dialog.show();
                    }, throwable -> {
                        // On failure a toast is shown and scanning restarts so the user can try
                        // again.
                        showToast("识别失败");
                        scanFragment.resumeScanning();
                        throwable.printStackTrace();
                    }));
        }else {
            com.afollestad.materialdialogs.MaterialDialog.Builder alertDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
            alertDialogBuilder.title(R.string.dialog_tip);
            alertDialogBuilder.content("您没有对应权限！");
            alertDialogBuilder.positiveText(R.string.confirm);
            // Because the notice cannot be cancelled, the confirm button is the only way out, and
            // that button also resumes scanning.
            alertDialogBuilder.cancelable(false);
            alertDialogBuilder.onPositive((dialog, which) -> {
                if(scanFragment != null){
                    scanFragment.resumeScanning();
                }
            });
            alertDialogBuilder.build().show();
        }
    }
}
