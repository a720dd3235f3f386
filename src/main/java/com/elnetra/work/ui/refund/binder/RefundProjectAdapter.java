/*
 * Renders one refund project row with its name, a fee field and the fee's share of the total
 * amount reported by the RefundView. Non-detail rows are editable: a text watcher copies typed
 * fees into the entity and recomputes its percentage, and a delete button removes the entity from
 * the enclosing list after confirmation. Detail rows are read-only with a plain, unpadded fee
 * field. Once an entity is marked edited, bind shows fee and share with two decimals, recomputing
 * the share from the current total.
 */
package com.elnetra.work.ui.refund.binder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.ui.refund.contract.RefundView;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

import java.util.Locale;

public class RefundProjectAdapter extends ItemDelegate<RefundProjectEntity, RefundProjectAdapter.ProjectViewHolder> {
    /**
     * Supplies the total behind every percentage and receives hideLoading after a deletion.
     */
    private RefundView presenter;

    public RefundProjectAdapter(RefundView presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int viewType) {
        return R.layout.refund_project_item;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new ProjectViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ProjectViewHolder holder, RefundProjectEntity data) {
        holder.bind(data);

    }

    public class ProjectViewHolder extends BaseViewHolder {
        private TextView titleView;
        private EditText feeInput;
        private TextView feeTitleView;
        private ImageView deleteButton;
        private TextView rateView;
        /**
         * Original background and padding, captured once so an editable bind can restore what a
         * detail bind stripped from a recycled holder.
         */
        private Drawable feeBackground;
        private int[] feePadding;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.title);
            feeInput = findView(R.id.fee);
            feeTitleView = findView(R.id.fee_title);
            deleteButton = findView(R.id.delete);
            rateView = findView(R.id.rate);
            feeBackground = feeInput.getBackground();
            feePadding = new int[]{feeInput.getPaddingLeft(), feeInput.getPaddingTop(), feeInput.getPaddingRight(), feeInput.getPaddingBottom()};
            TextView rateTitleView = findView(R.id.rate_title);
        }

        public void bind(RefundProjectEntity project) {
            if (!project.isDetail()) {
                deleteButton.setVisibility(View.VISIBLE);
                // The last watcher is kept in the view's tag and removed first; otherwise a
                // recycled holder would keep watchers that still write into earlier entities.
                if (feeInput.getTag() != null) {
                    feeInput.removeTextChangedListener((TextWatcher) feeInput.getTag());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Acts only while the field has focus, so text set programmatically on an
                        // unfocused field, as bind does below, is not written back.
                        if (feeInput.isFocused()) {
                            project.setFee(feeInput.getText().toString());
                            double fee = 0;
                            if (!StringUtils.isEmpty(project.getFee())) {
                                // Unparseable text clears the stored fee and leaves fee at 0; an
                                // amount above the total only triggers a toast and is kept.
                                try {
                                    fee = Double.valueOf(project.getFee());
                                } catch (NumberFormatException e) {
                                    project.setFee("");
                                }
                                if (fee > presenter.getTotalAmount()) {
                                    ToastUtil.show("输入的金额超过已经填写的发票总额哦~");
                                }
                            }
                            // String.valueOf of a double, e.g. fee 50 of total 200 gives "25.0"; a
                            // total of 0 gives "0.0" instead of dividing. Setting edit makes later
                            // binds use the formatted branch.
                            project.setPercentage(String.valueOf(presenter.getTotalAmount() == 0 ? 0 : fee / presenter.getTotalAmount() * 100));
                            project.setEdit(true);
                        }
                    }
                };
                feeInput.addTextChangedListener(watcher);
                feeInput.setTag(watcher);
                deleteButton.setOnClickListener(v -> {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext2());
                    builder.title(R.string.dialog_tip);
                    builder.content("确定要删除吗");
                    builder.positiveText(R.string.confirm);
                    builder.negativeText(R.string.cancel);
                    builder.onPositive((dialog, which) -> {
                        // Removes this entity from the items of getCommonAdapter() and refreshes
                        // so the row disappears.
                        getCommonAdapter().getItems().remove(project);
                        getCommonAdapter().refresh();
                        presenter.hideLoading();
                    });
                    builder.onNegative((dialog, which) -> dialog.dismiss());
                    MaterialDialog dialog = builder.build();
                    dialog.show();
                });
                feeInput.setBackground(feeBackground);
                feeInput.setPadding(feePadding[0], feePadding[1], feePadding[2], feePadding[3]);
                feeInput.setEnabled(true);
                titleView.setMaxLines(1);//控制行数
            } else {
                feeInput.setBackgroundColor(Color.TRANSPARENT);//输入框背景色
                feeInput.setPadding(0, 0, 0, 0);//去除padding
                titleView.setMaxLines(6);//控制行数
                feeInput.setEnabled(false);
                deleteButton.setVisibility(View.GONE);
            }
            titleView.setText(project.getName());
            // Unedited detail rows show the fee with two decimals ("12.5" becomes "12.50"),
            // unedited editable rows show it as stored, and the rate shows the stored percentage
            // plus "%".
            if (!project.isEdit()) {
                if (project.isDetail() && !StringUtils.isEmpty(project.getFee())) {
                    double fee = Double.valueOf(project.getFee());
                    feeInput.setText(String.format(Locale.CHINA, "%.2f", fee));
                } else if (!StringUtils.isEmpty(project.getFee())) {
                    feeInput.setText(project.getFee());
                } else {
                    feeInput.setText("");
                }
                rateView.setText(project.getPercentage() + "%");
            } else {
                // The label becomes "分劈金额" (split amount) only here; other binds leave its text
                // unchanged.
                feeTitleView.setText("分劈金额");
                if (!StringUtils.isEmpty(project.getFee())) {
                    feeInput.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(project.getFee())));
                    // E.g. fee 50 of total 200 shows "50.00" and "25.00%"; a total of 0 shows
                    // "0.00%".
                    double rate = Double.valueOf(project.getFee()) / presenter.getTotalAmount() * 100;
                    rateView.setText(String.format(Locale.CHINA, "%.2f%%", presenter.getTotalAmount() == 0 ? 0 : rate));
                } else {
                    rateView.setText("0.00%");
                    feeInput.setText("0.00");
                }
            }


        }

    }
}
