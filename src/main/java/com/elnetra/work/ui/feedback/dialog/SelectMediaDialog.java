/*
 * Dialog that reuses the dialog_select_img layout, relabels its two text views, and turns them
 * into a choice between video selection and image picking. Each choice starts its screen from the
 * owning activity and then dismisses the dialog.
 */
package com.elnetra.work.ui.feedback.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.feedback.detail.SelectVideoActivity;
import com.elnetra.work.ui.image.ImagePicker;

import app.common.ViewIds;

public final class SelectMediaDialog extends Dialog {
    /**
     * Owning activity; both pickers are started from it rather than from the dialog's own context.
     */
    private final Activity activity;


    public final Activity getActivity() {
        return this.activity;
    }


    public SelectMediaDialog(Activity activity2) {
        super(activity2, R.style.load_dialog);
        this.activity = activity2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_img);
        // The camera view is relabelled for video and the photo view for pictures. The click
        // handlers below keep the same mapping.
        TextView textView = (TextView) findViewById(ViewIds.camera);
        textView.setText("视频");
        TextView textView2 = (TextView) findViewById(ViewIds.photo);
        textView2.setText("图片");
        ((TextView) findViewById(ViewIds.camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing after the launch closes the dialog whichever option was tapped.
                SelectVideoActivity.companion.start(getActivity());
                dismiss();
            }
        });
        ((TextView) findViewById(ViewIds.photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImagePicker.getInstance().builder().start(getActivity(), 10002);
                dismiss();
            }
        });
    }
}
