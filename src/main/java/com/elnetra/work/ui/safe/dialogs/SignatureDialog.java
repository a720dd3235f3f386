/*
 * Shows a signature pad sized from the screen width, with clear, cancel and confirm actions.
 * onCreate inflates the layout before initViews binds the views. Confirming a non-empty pad writes
 * it to a PNG through saveSignature and hands the path to whichever receiver the chosen
 * constructor stored: a SignedListener, or a SignatureCallback with its request code. A failed
 * save keeps the dialog open; with neither receiver set, confirm only dismisses.
 */
package com.elnetra.work.ui.safe.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.salmontech.elnetra.R;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileOpener;
import com.elnetra.work.util.ToastUtil;

import app.common.view.callback.SignatureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureDialog extends Dialog {
    /**
     * Set only by the callback constructor and passed back with the path so the callback's owner
     * can tell requests apart.
     */
    private int requestCode;
    private SignatureCallback callback;
    private SignedListener listener;

    private SignaturePad signaturePad;
    private TextView titleView;

    public SignatureDialog(Context context, int requestCode, SignatureCallback callback) {
        super(context, R.style.signature_dialog);
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public SignatureDialog(Context context, SignedListener listener) {
        super(context, R.style.signature_dialog);
        this.listener = listener;
    }

    private void initViews() {
        LinearLayout layout = findViewById(R.id.dialog);

        titleView = findViewById(R.id.clear_signature);
        signaturePad = findViewById(R.id.signature_pad);
        // The pad's width is 82% of the screen width and its height is 55% of that width, both
        // truncated: a 1080 px screen gives 885 by 486.
        int paddingHorizontal = (int) (DensityUtil.getScreenWidth(getContext()) * 0.82);
        int paddingVertical = (int) (paddingHorizontal * 0.55F);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signaturePad.getLayoutParams();
        layoutParams.width = paddingHorizontal;
        layoutParams.height = paddingVertical;
        signaturePad.setLayoutParams(layoutParams);

        TextView cancel = findViewById(R.id.update_download_cancel);
        TextView back = findViewById(R.id.update_back_ground_download);
        // The view bound as titleView acts as the clear button.
        titleView.setOnClickListener(view -> {
            signaturePad.clear();
        });

        cancel.setOnClickListener(view -> {
            dismiss();
        });

        // An empty pad only shows a toast. A null path returns before dismiss, so the dialog stays
        // open after the failure toast.
        back.setOnClickListener((v) -> {
            if (this.signaturePad.isEmpty()) {
                ToastUtil.showToast("未检测到签字笔迹");
            } else {
                if (listener != null) {
                    String path = saveSignature();
                    if (path == null) {
                        return;
                    }
                    listener.onSigned(path);
                } else if (callback != null) {
                    String path = saveSignature();
                    if (path == null) {
                        return;
                    }
                    callback.onSignatureSaved(requestCode, path);
                }
                dismiss();
            }
        });
    }

    /**
     * Writes the pad's transparent bitmap as a PNG into a new image file. Returns null when
     * writing failed, after a toast.
     */
    private String saveSignature() {
        File file = FileOpener.createImageFile();
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            // compress reports failure by returning false, so that case is raised as an
            // IOException and takes the same toast-and-null path as other errors.
            if (!this.signaturePad.getTransparentSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("compress failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("签名文件保存失败");
            return null;
        } finally {
            // The stream is closed on both success and failure; a close error is only logged and
            // leaves the result unchanged.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        try {
            return file.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there reads from it.
        this.setContentView(R.layout.dialog_signature);

        initViews();
    }
}
