/*
 * Binds the row offering three ways to add an invoice: by camera, by picking an electronic invoice
 * file, or by manual entry. Each click handler reads the current invoice list from the
 * RefundCreateView at click time, applies its own rule on which invoices may be combined, and
 * either shows a toast through the RefundEditView or opens the matching screen: SelectImageDialog
 * on the host fragment, SelectPdfActivity, or a RefundInputDialog wired to the supplied listener.
 */
package com.elnetra.work.ui.refund.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundRateBean;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.ui.refund.RefundInputDialog;
import com.elnetra.work.ui.refund.SelectImageDialog;
import com.elnetra.work.ui.refund.SelectPdfActivity;
import com.elnetra.work.ui.refund.contract.RefundCreateView;
import com.elnetra.work.ui.refund.contract.RefundEditView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import java.util.Collection;

public final class RefundRateAdapter extends SimpleItemDelegate<RefundRateBean> {
    /**
     * Its getRateItemType() supplies the invoices already added, which every rule below checks.
     */
    private final RefundCreateView presenter;
    /**
     * Handed to each RefundInputDialog opened from the manual-input button.
     */
    private final RefundInputDialog.OnReasonConfirmListener listener;
    /**
     * Used for toasts and for the host fragment SelectImageDialog needs.
     */
    private final RefundEditView view;

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type for every position.
        return R.layout.refund_choice_rate_item;
    }

    public final RefundInputDialog.OnReasonConfirmListener getListener() {
        return this.listener;
    }

    public final RefundEditView getView() {
        return this.view;
    }

    public final RefundCreateView getPresenter() {
        return this.presenter;
    }

    @Override
    public void bindViewHolder(BaseViewHolder vh, RefundRateBean data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(vh, "vh");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        // The three entry views are cast to LinearLayout, so the layout must keep them as that
        // type; listeners are set on every bind, replacing earlier ones.
        View cameraView = vh.getItemView().findViewById(ViewIds.camera);
        ((LinearLayout) cameraView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Read when clicked, not when bound, so the rule sees invoices added after the row
                // appeared.
                CommonItemType<RefundRateEntity> list = RefundRateAdapter.this.getPresenter().getRateItemType();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                Iterable typeItemList = list.getTypeItemList();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(typeItemList, "list.typeItemList");
                // an electronic invoice (type 1) already present blocks adding another
                RefundRateEntity found = null;
                for (Object element : typeItemList) {
                    RefundRateEntity entity = (RefundRateEntity) element;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(entity, "it");
                    if (entity.getInvoiceType() == 1) {
                        found = entity;
                        break;
                    }
                }

                // The toast says only one electronic invoice may be claimed at a time; invoices of
                // other types do not block the camera.
                if (found != null) {
                    RefundRateAdapter.this.getView().showToast("电子发票只能一次报一张哦");
                } else {
                    (new SelectImageDialog((Context) vh.getContext2(), RefundRateAdapter.this.getView().getHostFragment())).show();
                }
            }
        });
        View invoiceView = vh.getItemView().findViewById(ViewIds.invoice);
        ((LinearLayout) invoiceView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CommonItemType<RefundRateEntity> list = RefundRateAdapter.this.getPresenter().getRateItemType();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                Collection typeItemList = list.getTypeItemList();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(typeItemList, "list.typeItemList");
                // Any existing invoice of any type blocks this; the toast says an electronic
                // invoice cannot be claimed with others and only one at a time. With an empty list
                // the picker activity starts from the clicked view's context.
                if (!typeItemList.isEmpty()) {
                    RefundRateAdapter.this.getView().showToast("电子发票不能与其它发票一起报销，且只能一次报销一张");
                } else {
                    SelectPdfActivity.Factory companion = SelectPdfActivity.FACTORY;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    Context context = it.getContext();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                    companion.start(context);
                }
            }
        });
        View inputView = vh.getItemView().findViewById(ViewIds.input);
        ((LinearLayout) inputView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CommonItemType<RefundRateEntity> list = RefundRateAdapter.this.getPresenter().getRateItemType();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                Iterable typeItemList = list.getTypeItemList();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(typeItemList, "list.typeItemList");
                // electronic invoices (type 1) and plane tickets (type 6) cannot be mixed with manual input
                RefundRateEntity found = null;
                for (Object element : typeItemList) {
                    RefundRateEntity entity = (RefundRateEntity) element;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(entity, "it");
                    if (entity.getInvoiceType() == 1 || entity.getInvoiceType() == 6) {
                        found = entity;
                        break;
                    }
                }

                // The toast says the list already holds an electronic invoice or plane ticket,
                // which cannot be combined with manual entry; otherwise the dialog gets this
                // adapter's listener and view.
                if (found != null) {
                    RefundRateAdapter.this.getView().showToast("已填发票存在电子发票或者飞机票，不能与手动填写一起报销");
                } else {
                    (new RefundInputDialog((Context) vh.getContext2(), RefundRateAdapter.this.getListener(), RefundRateAdapter.this.getView())).show();
                }
            }
        });
    }

    /**
     * Each argument is checked and a null one throws at construction rather than on a later click.
     */
    public RefundRateAdapter(RefundEditView view, RefundInputDialog.OnReasonConfirmListener listener, RefundCreateView presenter) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "mView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.view = view;
        this.listener = listener;
        this.presenter = presenter;
    }
}
