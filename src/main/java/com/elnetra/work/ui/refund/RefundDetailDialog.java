/*
 * Shows a confirmation dialog with one reimbursement's type and tax-inclusive amount. Cancel just
 * closes it. Confirm sends agreeReimb for the entity's id, registers the request with the host
 * BaseView through addDispose and bindView, and closes the dialog when the request succeeds or
 * fails. Every dismissal, whatever its cause, notifies the OnCancelRefundListener.
 */
package com.elnetra.work.ui.refund;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.ui.base.BaseView;

import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 功能：- 报销核销确认弹框
 */

public final class RefundDetailDialog extends Dialog {

    private final RefundDetailEntity detailEntity;

    private TextView typeView;
    private TextView priceView;

    private TextView cancelView;
    private TextView confirmView;

    private final BaseView baseView;

    private final OnCancelRefundListener cancelListener;

    /**
     * Uses the load_dialog style. The entity, view and listener must be non-null, because onCreate
     * and dismiss use them without checks.
     */
    public RefundDetailDialog(Context context, RefundDetailEntity refundDetailEntity, BaseView baseView, OnCancelRefundListener onCancelRefundListener) {
        super(context, R.style.load_dialog);
        this.detailEntity = refundDetailEntity;
        this.baseView = baseView;
        this.cancelListener = onCancelRefundListener;
    }


    /**
     * onCancel runs after every dismissal, including the one after a successful confirmation, so
     * the listener cannot treat it as the user declining.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelListener.onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund);
        typeView = findViewById(R.id.type);
        if (typeView != null) {
            typeView.setText("报销类型：");
        }

        if (typeView != null) {
            typeView.append(detailEntity.getReimbTypeText());
        }

        priceView = findViewById(R.id.price);
        if (priceView != null) {
            priceView.setText("报销金额：");
        }

        // Formats to two decimals with the China locale, then removes ".00". For example, 12.0
        // becomes "12.00" and then "12", while 12.5 stays "12.50".
        if (priceView != null) {
            Locale cHINA = Locale.CHINA;
            String format = String.format(cHINA, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(detailEntity.getReimbAmountIncludTax())}, 1));
            priceView.append(StringsKt.replace(format, ".00", "", false));
        }


        cancelView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.confirm);

        // Both buttons must exist in dialog_refund. A missing one throws NullPointerException
        // while the dialog is being created.
        if (cancelView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        if (confirmView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The result goes through ResultMapper and a 300 ms delay, then the view binding
                // and thread schedulers. Success and failure both end in dismiss, which also calls
                // onCancel.
                baseView.addDispose(ApiFactory.create(ReimbursementApi.class).agreeReimb(detailEntity.getReimbId()).map(new ResultMapper<>()).delay(300L, TimeUnit.MILLISECONDS).compose(RxSchedulers.bindView(baseView)).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String str) {
                        dismiss();
                        baseView.showToast("核销成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        baseView.showToast("");
                        dismiss();
                    }
                }));
            }
        });


    }

    public interface OnCancelRefundListener {
        void onCancel();
    }
}
