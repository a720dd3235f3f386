/*
 * Picker dialog that shows a title and a wheel of items and reports the chosen item through a
 * listener. The Builder stores items, title, start index and listener; create passes the builder
 * to the dialog, which reads it in onCreate to fill the wheel and again in confirm to look up the
 * picked item. Cancel dismisses without a callback, OK dismisses and then calls the listener, and
 * a touch the dialog's views don't consume dismisses it too.
 */
package com.elnetra.work.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.TouchDismissDialog;
import com.elnetra.work.ui.safe.dialog.wheel.OnWheelChangedListener;
import com.elnetra.work.ui.safe.dialog.wheel.WheelAdapter2;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.elnetra.work.util.DensityUtil;

import java.util.List;

public class ListDialog extends TouchDismissDialog implements View.OnTouchListener,
        View.OnClickListener, OnWheelChangedListener {

    public interface OnWheelSelectListener {
        void onSelected(Object item, int index);
    }

    private WheelView wheelView;

    private TextView confirmButton;

    private TextView titleView;

    private TextView cancelButton;

    private Builder builder;

    /**
     * Fields are read from the builder when needed, so later changes to it, such as a new items
     * list, show up in the wheel and in confirm.
     */
    ListDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    private int getSelectedIndex() {
        return wheelView.getCurrentItem();
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
            case R.id.btn_canel:
                cancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_select_dialog);

        RelativeLayout first = (RelativeLayout) findViewById(R.id.first);
        confirmButton = (TextView) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.select_date_time_title);
        cancelButton = (TextView) findViewById(R.id.btn_canel);
        View line = (View) findViewById(R.id.select_dialog_time_title_line);
        RelativeLayout dateselect = (RelativeLayout) findViewById(R.id.dateselect);

        wheelView = (WheelView) findViewById(R.id.hour);

        titleView.setText(builder.title);

        // The adapter reads builder.items on every call, so items must be set before show or
        // getItemsCount throws NullPointerException; each entry is shown via toString.
        WheelAdapter2 adapter = new WheelAdapter2() {
            @Override
            public int getItemsCount() {
                return builder.items.size();
            }

            @Override
            public int getMaximumLength() {
                return -1;
            }

            @Override
            public String getItem(int index) {
                return builder.items.get(index).toString();
            }
        };
        wheelView.setTextSize(DensityUtil.sp2px(18));
        wheelView.setAdapter(adapter);
        // The start index goes to the wheel unchanged; with the default of 0 the first item is
        // selected.
        wheelView.setCurrentItem(builder.selectedIndex);

        cancelButton.setOnClickListener(view -> dismiss());

        confirmButton.setOnClickListener(view -> {
            confirm();
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        dismiss();
        return false;
    }

    private void confirm() {
        dismiss();
        if (builder != null && builder.listener != null) {
            // Index and item come from the wheel's current position, read after dismiss; for items
            // [A, B, C] with the wheel on position 2 the listener gets C and 2.
            builder.listener.onSelected(builder.items.get(getSelectedIndex()), getSelectedIndex());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog receives this only for touches that no view inside it consumed, and each such
        // touch closes the picker.
        super.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {

        private Context context;
        /**
         * Raw list; entries can be any type, displayed by toString and returned as-is to the
         * listener.
         */
        private List items;
        private String title;
        private int selectedIndex = 0;
        private OnWheelSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public ListDialog create() {
            return new ListDialog(this);
        }

        public Builder setItems(List items) {
            this.items = items;
            return this;
        }

        public Builder setSelectedIndex(int index) {
            this.selectedIndex = index;
            return this;
        }

        public Builder setListener(OnWheelSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectedPosition(int position) {
            return setSelectedIndex(position);
        }

        public Builder setOnItemSelectListener(OnWheelSelectListener listener) {
            return setListener(listener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Shortcut for create().show(); a new dialog is built on each call.
         */
        public void show() {
            create().show();
        }

    }

}
