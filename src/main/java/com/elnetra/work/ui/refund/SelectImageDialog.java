/*
 * Choice dialog with two options, camera or gallery; each starts ImagePicker for the given
 * fragment with request code 10002 and then closes the dialog, so that fragment handles the
 * result.
 */
package com.elnetra.work.ui.refund;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.image.ImagePicker;

public class SelectImageDialog extends Dialog {
    private TextView cameraText;
    private TextView photoText;
    private Fragment fragment;

    public SelectImageDialog(Context context, Fragment fragment) {
        super(context, R.style.load_dialog);
        this.fragment = fragment;
    }

    private void initViews() {
        cameraText = findViewById(R.id.camera);
        photoText = findViewById(R.id.photo);

        cameraText.setOnClickListener(v -> {
            // Camera mode with single selection; the gallery option below uses the builder
            // defaults.
            ImagePicker.builder().setCamera(true).setMultiSelect(false).create().startForResult(fragment, 10002);
            dismiss();
        });

        photoText.setOnClickListener(v -> {
            ImagePicker.builder().create().startForResult(fragment, 10002);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initViews looks up its views.
        setContentView(R.layout.dialog_select_img);

        initViews();
    }
}
