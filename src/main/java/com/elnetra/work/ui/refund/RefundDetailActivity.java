/*
 * Shows one reimbursement's details: a header with amounts, status, reason and time above a list
 * of grouped items. The presenter drives the screen through the RefundDetailView callbacks;
 * initView builds views and adapter, and initData starts loading. The items list is shared with
 * the adapter, so it is refilled in place before the adapter is notified. In the "成本归属" group,
 * entries not marked as edited split what remains of the invoice total that getTotalAmount sums
 * from the "发票信息" group. The right menu item sends a print request and then opens
 * PrintEventActivity; the cancel button asks for confirmation before calling the presenter.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.elnetra.work.ui.refund.binder.RefundCommonListAdapter;
import com.elnetra.work.ui.refund.contract.RefundContractKt;
import com.elnetra.work.ui.refund.contract.RefundDetailPresenter;
import com.elnetra.work.ui.refund.contract.RefundDetailView;
import com.elnetra.work.ui.refund.contract.RefundDetailPresenterImpl;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import app.core.adapter.MultiTypeAdapter;
import app.core.review.LineItemAdapter;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RefundDetailActivity extends PresenterActivity<RefundDetailPresenter>
        implements RefundDetailView {
    private RecyclerView recyclerView;
    private View headView;
    /**
     * Filled from the "REFUND_ID" key, the same extra name that start() writes; getReimbId returns
     * it and the print request URL appends it.
     */
    @BindKey("REFUND_ID") private String refundId;
    private ImageView stateImage;
    private TextView typeText;
    private TextView taxTotalText;
    private TextView taxUppercaseText;
    private TextView notTaxText;
    private TextView taxRateText;
    private TextView taxPageText;
    private TextView timeText;
    private MultiTypeAdapter adapter;
    /**
     * Set by showDetail; the print response handler reads its reimbursement id, so showDetail must
     * have run before a print response arrives.
     */
    public RefundDetailEntity refundDetail;
    private LinearLayout bottomLayout;
    private TextView cancelButton;
    private TextView reasonText;
    /**
     * Default used until showTaxPoint stores a normalized rate; getTaxAmount returns this value.
     */
    private double taxRate = 0.3;
    /**
     * The adapter is built on this same list object, so it must only be cleared and refilled,
     * never reassigned.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Starts from the invoice total, subtracts the fee of every edited entry that has one, and
     * divides the rest evenly among entries not edited; null entries are skipped. Example: a total
     * of 300, one edited entry with fee 100 and two unedited entries gives 200 / 2 = 100 each.
     * With no unedited entries the undivided remainder is returned. A fee that is not a number
     * makes Double.valueOf throw NumberFormatException.
     */
    private double averageRemainingFee(List<RefundProjectEntity> items) {
        double itemTotalFee = getTotalAmount();

        int notEditCount = 0;
        for (int index = 0; index < items.size(); index++) {
            RefundProjectEntity item = items.get(index);
            if (item != null) {
                if (!item.isEdit()) {
                    notEditCount++;
                } else if (!StringUtils.isEmpty(item.getFee())) {
                    itemTotalFee -= Double.valueOf(item.getFee());
                }
            }
        }

        if (notEditCount == 0) {
            return itemTotalFee;
        }

        return itemTotalFee / notEditCount;
    }

    /**
     * Needs headView already inflated, which is why initView calls this last.
     */
    private void setupRecycler() {
        SafeDividerItemDecoration dividerItemDecoration =
                new SafeDividerItemDecoration(this, 1);
        dividerItemDecoration.setLineColor(FileUtils.getColor(R.color.line2));
        dividerItemDecoration.setDividerHeight(DensityUtil.dp2px(10.0F));
        dividerItemDecoration.setEndPosition(2);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Wraps the field list itself, so the in-place updates in showCostTypes reach the adapter.
        adapter = new MultiTypeAdapter(items);
        adapter.registerType(LineItemAdapter.class);
        adapter.registerBinder(new RefundCommonListAdapter(this));
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
    }

    public static void start(Context context, String reimbId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("REFUND_ID", reimbId);
        context.startActivity(intent);
    }

    /**
     * Takes the first group titled "成本归属" and stops; if there is none, nothing changes. Unedited
     * entries get the even share as their fee, and entries with a fee get a percentage of the
     * invoice total, both formatted to two decimals. Example: a total of 300 and a share of 100
     * give fee "100.00" and percentage "33.33".
     */
    private void fillPercentages() {
        CommonItemType costTypeItem = null;
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            if (item instanceof CommonItemType) {
                CommonItemType typeItem = (CommonItemType) item;
                if (typeItem.getTitle().equals("成本归属")) {
                    costTypeItem = typeItem;
                    break;
                }
            }
        }

        if (costTypeItem == null) {
            return;
        }

        // Every entry is cast to RefundProjectEntity below, so the group must hold only that type.
        List projectList = costTypeItem.getTypeItemList();
        // Computed once before the loop, so every unedited entry receives the same value.
        double average = averageRemainingFee(projectList);
        for (int index = 0; index < projectList.size(); index++) {
            RefundProjectEntity project = (RefundProjectEntity) projectList.get(index);
            if (!project.isEdit()) {
                project.setFee(String.format(Locale.CHINA, "%.2f", average));
                double rate = average / getTotalAmount() * 100;
                // When the total is 0 the division yields NaN or infinity, so the ternary
                // substitutes 0 and the text becomes "0.00".
                project.setPercentage(String.format(Locale.CHINA,
                        "%.2f",
                        getTotalAmount() == 0 ? 0 : rate));
            } else if (!StringUtils.isEmpty(project.getFee())) {
                double rate = Double.valueOf(project.getFee()) / getTotalAmount() * 100;
                project.setPercentage(String.format(Locale.CHINA,
                        "%.2f",
                        getTotalAmount() == 0 ? 0 : rate));
            }
        }
    }

    @Override
    public String getReimbId() {
        return refundId;
    }

    @Override
    public void showAmount(String amount) {
        notTaxText.setText(amount);
    }

    @Override
    public void hideLoading() {
        RefundContractKt.reset(this);
    }

    @Override
    public void showInvoiceNum(int num) {
        taxPageText.setText(String.valueOf(num));
    }

    @Override
    public void setStatusColor(int status) {
        // The menu title carries the print icon, so printing is offered only for status 1.
        mMenuTitle.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getRefundId() {
        return RefundContractKt.getTitle(this);
    }

    @Override
    public double getTotalAmount() {
        CommonItemType rateItem = null;
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            if (item instanceof CommonItemType) {
                CommonItemType typeItem = (CommonItemType) item;
                if (typeItem.getTitle().equals("发票信息")) {
                    rateItem = typeItem;
                }
            }
        }

        double totalFee = 0.0;
        if (rateItem != null && rateItem.getTypeItemList() != null) {
            for (int index = 0; index < rateItem.getTypeItemList().size(); index++) {
                RefundRateEntity rateEntity =
                        (RefundRateEntity) rateItem.getTypeItemList().get(index);
                if (rateEntity.isCompete() && !StringUtils.isEmpty(rateEntity.getFee())) {
                    totalFee += Double.valueOf(rateEntity.getFee());
                }
            }
        }

        return totalFee;
    }

    @Override
    public void setStatusIcon(int status) {
        // The bottom layout holds the cancel button, so cancelling is offered only for status 1.
        bottomLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTaxPoint(double amount) {
        // Values below 1 are taken as a fraction, anything else as a percent. Example: 6 becomes
        // 0.06, 0.06 stays 0.06, and 1 becomes 0.01.
        taxRate = amount < 1.0 ? amount : amount / 100.0;
    }

    @Override
    public void showCostTypes(List<Object> itemEntities) {
        // Refilled in place because the adapter holds this list; percentages are filled before
        // notifying so the rows bind the computed values.
        items.clear();
        items.addAll(itemEntities);
        fillPercentages();
        initSuccess();
        adapter.notifyDataSetChanged();
    }

    @Override
    public Fragment getHostFragment() {
        return RefundContractKt.createFragment(this);
    }

    @Override
    public void showTaxRateText(String taxRateText) {
        this.taxRateText.setText(taxRateText);
    }

    @Override
    public double getTaxAmount() {
        return taxRate;
    }

    @Override
    public void showTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void showTypeName(String type) {
        typeText.setText(type);
    }

    @Override
    public void showError() {
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The reimbursement id is appended to the address returned by BackendSetting.url.
        String url = app.network.client.BackendSetting.url("http://api.refund.example/api/print/printRimbTable?reimbId=") + refundId;
        // Printing runs only on API 19 and above; older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showLoadDialog("请稍后");
            Request request = new Request.Builder().get()
                                        .addHeader("s_tk", UserSession.getToken())
                                        .addHeader("s_clt", "Android")
                                        .addHeader("s_dev", android.os.Build.MODEL)
                                        .addHeader("s_devc", "")
                                        .addHeader("s_osv", Build.VERSION.SDK)
                                        .addHeader("s_appv", "2.6.7")
                                        .url(url)
                                        .build();
            // OkHttp runs these callbacks off the main thread. Failure only closes the dialog; any
            // response, whatever its HTTP code, opens the PDF viewer, and its body is not read.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    cancelDialog();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    cancelDialog();
                    // The PDF address is built from refundDetail, not from refundId.
                    String realUrl = app.network.client.BackendSetting.url("http://www.refund.example/Reimburse/") +
                            refundDetail.getReimbId() + ".pdf";
                    PrintEventActivity.FACTORY.start(RefundDetailActivity.this, realUrl, refundDetail);
                }
            });
        } else {
            showToast("手机版本不支持打印功能");
        }
    }

    @Override
    protected RefundDetailPresenter createPresenter() {
        return new RefundDetailPresenterImpl();
    }

    @Override
    protected void initData() {
        // Starts loading through the presenter.
        presenter.loadDetail();
    }

    @Override
    public void showDetail(RefundDetailEntity refundDetail) {
        this.refundDetail = refundDetail;
        // Both texts use the tax-inclusive amount: the digits with two decimals, and the Chinese
        // uppercase form built from its String.valueOf text.
        taxTotalText.setText(String.format(Locale.CHINA, "%.2f", refundDetail.getReimbAmountIncludTax()));
        taxUppercaseText.setText(ChineseAmountFormatter.toChineseAmount(String.valueOf(refundDetail.getReimbAmountIncludTax())));
    }

    @Override
    public void showReason(String remark) {
        // An empty remark is shown as "无" rather than left blank.
        if (StringUtils.isEmpty(remark)) {
            remark = "无";
        }
        reasonText.setText(remark);
    }

    @Override
    public void setStatus(int status) {
        // Made visible before the switch, so a status other than 1 to 4 leaves the image visible
        // with whatever resource it already had.
        stateImage.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                stateImage.setImageResource(R.drawable.status_processed);
                break;
            case 2:
                stateImage.setImageResource(R.drawable.status_complete);
                break;
            case 3:
                stateImage.setImageResource(R.drawable.order_status_abolish);
                break;
            case 4:
                stateImage.setImageResource(R.drawable.status_exit);
                break;
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.refund_list_detail_activity;
    }

    @Override
    protected void initView() {
        setTitle("我的报销");
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent for its layout params but not attached, since
        // the adapter adds it as a header.
        headView =
                LayoutInflater.from(this).inflate(R.layout.refund_list_detail_head, recyclerView, false);
        reasonText = headView.findViewById(R.id.tvRefundReason);
        stateImage = headView.findViewById(R.id.order_state);
        typeText = headView.findViewById(R.id.refund_detail_type);
        taxTotalText = headView.findViewById(R.id.refund_detail_tax_total);
        taxUppercaseText = headView.findViewById(R.id.refund_detail_tax_uppercase);
        notTaxText = headView.findViewById(R.id.refund_detail_not_tax);
        taxRateText = headView.findViewById(R.id.refund_detail_tax_rate);
        taxPageText = headView.findViewById(R.id.refund_detail_tax_page);
        timeText = headView.findViewById(R.id.refund_detail_time);
        TextView contentText = headView.findViewById(R.id.refund_detail_content);
        bottomLayout = findViewById(R.id.bottom_layout);
        cancelButton = findViewById(R.id.cancel);
        // Confirming calls presenter.approveRefund; the negative button only dismisses the dialog.
        cancelButton.setOnClickListener(v -> {
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
            builder.title(R.string.dialog_tip);
            builder.content("确定要作废这条报销申请吗");
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.onPositive((dialog, which) -> {
                presenter.approveRefund();
            });
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
            });
            builder.build().show();
        });

        Drawable drawable = getResources().getDrawable(R.drawable.ic_file_print);
        // Bounds must be set because setCompoundDrawables uses the drawable's own bounds rather
        // than its intrinsic size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Hidden until setStatusColor(1) shows it.
        mMenuTitle.setVisibility(View.GONE);
        mMenuTitle.setCompoundDrawablePadding(DensityUtil.dp2px(5.0F));
        mMenuTitle.setCompoundDrawables(drawable, null, null, null);

        setupRecycler();
    }
}
