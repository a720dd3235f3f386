/*
 * Drives a refund-entry screen. A header view holds the amount, tax, time, type and remark fields,
 * and a RecyclerView below it shows presenter-supplied rows through a MultiTypeAdapter. The
 * presenter owns two lists, rate entries and project entries. The total amount is the sum of the
 * fees of rate entries marked compete, and project entries not edited by hand get an even share of
 * what remains, plus a percentage of the total. Event bus callbacks and dialogs feed in types,
 * projects, rates and files, and project or rate changes trigger a recount of shares. initViews
 * must run before the other methods because it binds every view, sets the default tax and creates
 * the adapter.
 */
package com.elnetra.work.ui.refund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.TaxBean;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundProjectBean;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.common.ListDialog;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.refund.binder.ProjectChoiceAdapter;
import com.elnetra.work.ui.refund.binder.RefundCommonListAdapter;
import com.elnetra.work.ui.refund.binder.RefundRateAdapter;
import com.elnetra.work.ui.refund.contract.RefundCreateView;
import com.elnetra.work.ui.refund.contract.RefundEditView;
import com.elnetra.work.ui.refund.contract.RefundSubmitPresenter;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.Logger;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.InputMethodRelativeLayout;

import app.event.MessageEvent;
import app.event.OrgListEvent;
import app.event.StringPairEvent;
import app.event.TextEvent;
import app.core.adapter.MultiTypeAdapter;
import app.core.review.LineItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 创建报销项目的
 */

public class RefundCreateFragment extends PresenterFragment<RefundCreateView>
        implements RefundEditView, InputMethodRelativeLayout.OnInputMethodChangedListener, RefundInputDialog.OnReasonConfirmListener {

    private EditText modifyContentEdit;
    private TextView refundTypeView;
    private LinearLayout createTimeLayout;
    private TextView createTimeView;
    private EditText feeEdit;
    private TextView feeMaxView;
    private TextView feeMinView;
    private RelativeLayout selectTaxLayout;
    private TextView selectTaxView;
    private RelativeLayout companySelectLayout;
    private TextView refundCountView;

    private RecyclerView recyclerView;
    private InputMethodRelativeLayout inputLayout;
    private RefundTimeDialog timePicker;
    private EditText reasonEdit;
    /**
     * Backing list shared with the adapter built in setupRefundAdapter; it is cleared and refilled
     * in place rather than reassigned, so the adapter keeps seeing the same list.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private View headerView;
    /**
     * Tax rate as a fraction, such as 0.03 for the 3% entry; it drives the after-tax figure in
     * feeMinView and is returned by getTaxAmount.
     */
    private double taxRate;
    private ListDialog taxDialog;
    private List<TaxBean> taxBeans = new ArrayList<>();
    /**
     * Value returned by getRefundId; it is loaded from DraftCache in initViews and replaced by the
     * name confirmed in onConfirm.
     */
    private String selectedId;

    /**
     * 剩余的平均值
     */
    private double averageUnassignedFee(List<RefundProjectEntity> list) {
        // Starts from the compete-based total, subtracts each hand-edited project fee and splits
        // the rest evenly across the unedited entries. For a total of 300 with one edited fee of
        // 100 and two unedited entries, it returns (300 - 100) / 2 = 100. Null entries count
        // toward neither side, and an edited entry with an empty fee subtracts nothing.
        double remaningFee = getTotalAmount();
        double unEditeCount = 0;
        for (int i = 0; i < list.size(); i++) {
            RefundProjectEntity entity = list.get(i);
            if (entity == null) {
                continue;
            }
            if (!entity.isEdit()) {
                unEditeCount++;
            } else {
                if (!StringUtils.isEmpty(entity.getFee())) {
                    remaningFee -= Double.valueOf(entity.getFee());
                }
            }
        }
        // With no unedited entries, the whole remainder is returned instead of dividing by zero.
        if (unEditeCount == 0) {
            return remaningFee;
        }
        return remaningFee / unEditeCount;
    }

    private void updateMinFee() {
        // Shows the amount left after tax, fee times (1 - taxRate): 100 at the 3% default gives
        // 97.00. An empty or unparsable fee clears the field instead.
        String totalFee = feeEdit.getText().toString();
        if (!StringUtils.isEmpty(totalFee)) {
            double minTax;
            try {
                minTax = Double.valueOf(totalFee);
            } catch (NumberFormatException e) {
                feeMinView.setText("");
                return;
            }
            double min = minTax * (1 - taxRate);
            feeMinView.setText(String.format(Locale.CHINA, "%.2f", min));
        } else {
            feeMinView.setText("");
        }
    }

    /**
     * 刷新报销比例列表
     */
    private void reloadRates() {
        // Re-reads the rate list from the presenter and redraws the count and project shares from
        // it.
        CommonItemType<RefundRateEntity> refundRateEntityCommonItemType = presenter.getRateType();
        setRateList(refundRateEntityCommonItemType);
    }

    private int getTaxIndex(List<TaxBean> taxList) {
        // Matches taxRate by exact double equality; a rate with no entry in the list, such as one
        // parsed in showTaxRate, falls back to position 0.
        for (int i = 0; i < taxList.size(); i++) {
            TaxBean taxBean = taxList.get(i);
            if (taxBean.getTax() == taxRate) {
                return i;
            }
        }
        return 0;
    }

    private void setupRefundAdapter() {
        // The header view holds the form fields, so it must be inflated before this runs.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.registerBinderClass(LineItemAdapter.class);
        multiTypeAdapter.registerBinder(new RefundCommonListAdapter(this));
        multiTypeAdapter.registerBinderClass(ProjectChoiceAdapter.class);
        multiTypeAdapter.registerBinderClass(LineItemAdapter.class);
        multiTypeAdapter.registerBinder(new RefundRateAdapter(this, this, presenter));
        adapter = multiTypeAdapter;
        adapter.addHeaderView(headerView);
        // Tapping a project row opens organization selection and passes the ids of the projects
        // already on the list; an OrgListEvent received in chooseRefundOrgTypeEvent adds a project
        // entry.
        adapter.setOnItemClickListener((item, position) -> {
            if (item instanceof RefundProjectBean) {
                // 打开组织选择，带上已选项目的 id
                CommonItemType<RefundProjectEntity> entity = presenter.getProjectType();
                List<RefundProjectEntity> entityList = entity.getTypeItemList();
                List<String> projectNameLists = io.reactivex.Flowable.fromIterable(entityList)
                        .map(RefundProjectEntity::getId)
                        .toList()
                        .blockingGet();
                ChooseOrgActivity.startWithList(mContext, projectNameLists);
            }
        });
        LayoutInflater.from(getAppContext())
                .inflate(R.layout.layout_modify_pw_bottom, recyclerView, false);
        // The submit button lives in the header view, and a tap hands submission to the presenter.
        TextView bottomTextView = headerView.findViewById(R.id.modify_password);
        bottomTextView.setText(R.string.submit);
        bottomTextView.setOnClickListener(v -> {
            presenter.submit();
        });
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    private void setDefaultTime() {
        // Appends a seconds field to the current time from DateUtils.
        String currentTime = DateUtils.getCurrentTime();
        createTimeView.setText(currentTime + ":00");
    }

    private void initTaxList() {
        // Ten fixed rates from 0% to 17%. Index 2 makes 3% the default, which also sets the label
        // and recomputes the after-tax amount, so selectTaxView and feeMinView must already be
        // bound.
        taxBeans = new ArrayList<>();
        taxBeans.add(new TaxBean("0%", 0));
        taxBeans.add(new TaxBean("1%", 0.01));
        taxBeans.add(new TaxBean("3%", 0.03));
        taxBeans.add(new TaxBean("5%", 0.05));
        taxBeans.add(new TaxBean("6%", 0.06));
        taxBeans.add(new TaxBean("9%", 0.09));
        taxBeans.add(new TaxBean("11%", 0.11));
        taxBeans.add(new TaxBean("13%", 0.13));
        taxBeans.add(new TaxBean("16%", 0.16));
        taxBeans.add(new TaxBean("17%", 0.17));
        selectTax(taxBeans.get(2));
    }

    private void selectTax(TaxBean bean) {
        // taxRate must be set before updateMinFee reads it.
        taxRate = bean.getTax();
        selectTaxView.setText(bean.getTitle());
        updateMinFee();
    }

    private void showTaxDialog() {
        // The dialog is rebuilt on every tap so that its preselected row follows the current
        // taxRate; any failure during construction is caught and logged.
        try {
            ListDialog.Builder builder = new ListDialog.Builder(getActivity());
            builder.setTitle("选择税额");
            builder.setSelectedPosition(getTaxIndex(taxBeans));
            builder.setOnItemSelectListener((item, position) -> {
                TaxBean taxBean = (TaxBean) item;
                selectTax(taxBean);
                adapter.notifyDataSetChanged();
            });
            builder.setItems(taxBeans);
            taxDialog = builder.create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        // Opens this fragment hosted in RefundActivity with the gray theme.
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.setFragmentClass(RefundCreateFragment.class);
        builder.setTargetClass(RefundActivity.class);
        builder.setGrayTheme();
        builder.start();
    }

    /**
     * 重新计算百分比
     */
    private void recalculatePercentages() {
        // Unedited projects receive the average from averageUnassignedFee as their fee plus a
        // percentage of the total; edited projects keep their fee and only get a percentage. With
        // a total of 300 and an average of 100, the percentage is "33.33". A total of zero gives
        // "0.00" rather than NaN or infinity.
        CommonItemType<RefundProjectEntity> entityType = presenter.getProjectType();
        if (entityType != null) {
            List<RefundProjectEntity> entityList = entityType.getTypeItemList();
            double average = averageUnassignedFee(entityList);
            for (int i = 0; i < entityList.size(); i++) {
                RefundProjectEntity entity = entityList.get(i);
                String string;
                if (!entity.isEdit()) {
                    entity.setFee(String.format(Locale.CHINA, "%.2f", average));
                    double percentage = average / getTotalAmount() * 100;
                    string = String.format(Locale.CHINA, "%.2f", getTotalAmount() == 0 ? 0 : percentage);
                } else {
                    // Edited entries with no fee keep their previous percentage.
                    if (StringUtils.isEmpty(entity.getFee())) {
                        continue;
                    }
                    double fee = Double.valueOf(entity.getFee());
                    double percentage = fee / getTotalAmount() * 100;
                    string = String.format(Locale.CHINA, "%.2f", getTotalAmount() == 0 ? 0 : percentage);
                }
                entity.setPercentage(string);
            }
        }
    }

    /**
     * 展示比例列表
     */
    private void setRateList(CommonItemType<RefundRateEntity> typeItemList) {
        // The rate count shown in refundCountView is also what getTypeName returns.
        List<RefundRateEntity> list = typeItemList.getTypeItemList();
        adapter.notifyDataSetChanged();
        refundCountView.setText(String.valueOf(list.size()));
        recalculatePercentages();
    }

    @Override
    public void hideLoading() {
        // Completing a load re-reads the rate list so that counts and shares match the presenter's
        // data.
        reloadRates();
    }

    @Override
    protected RefundCreateView createPresenter() {
        return new RefundSubmitPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_create_list_fragment;
    }

    @Override
    public String getRemark() {
        return modifyContentEdit.getText().toString();
    }

    @Override
    public void showExitConfirm() {
        // Shows an extra confirm dialog; confirming finishes the host activity, and cancelling
        // only closes the dialog.
        super.showExitConfirm();
        com.afollestad.materialdialogs.MaterialDialog.Builder alert = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity());
        alert.title(R.string.dialog_tip);
        alert.content(R.string.dialog_edit_exit_tip);
        alert.positiveText(R.string.confirm);
        alert.negativeText(R.string.cancel);
        alert.onPositive((dialog, which) -> getActivity().finish());
        alert.onNegative((dialog, which) -> dialog.dismiss());
        alert.build().show();
    }

    @Override
    public void showTypeList(List<Object> objects) {
        // Contents are replaced in place because the adapter holds this same list.
        items.clear();
        items.addAll(objects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess() {
        try {
            // Posts a MessageEvent of the first two dash-separated parts of the time text, so
            // "a-b-c" posts "a-b". Text with fewer than two parts throws, the exception is caught,
            // and the activity finishes either way.
            String projectName = getProjectName();
            String[] split = projectName.split("-");
            new MessageEvent(split[0] + "-" + split[1]).post();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public String getRefundId() {
        return selectedId;
    }

    @Subscribe
    public void chooseRefundOrgTypeEvent(OrgListEvent event) {
        // Adds the chosen organization at the top as an unedited project with fee "0", then
        // recalculates so that it receives its even share of the remaining amount. If the
        // presenter has no project type, only the recalculation and redraw happen.
        CommonItemType<RefundProjectEntity> entityType = presenter.getProjectType();
        if (entityType != null) {
            List<RefundProjectEntity> entityList = entityType.getTypeItemList();
            RefundProjectEntity itemEntity = new RefundProjectEntity();
            itemEntity.setEdit(false);
            itemEntity.setFee("0");
            itemEntity.setId(event.orgList.getId());
            itemEntity.setName(event.orgList.getName());
            itemEntity.setCode(event.orgList.getCode());
            entityList.add(0, itemEntity);
        }
        recalculatePercentages();
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void chooseRefundTypeEvent(StringPairEvent event) {
        // The display text goes to the view and the second value goes to its tag, which
        // getCreateTime later returns.
        refundTypeView.setText(event.first);
        refundTypeView.setTag(event.second);
    }

    @Override
    public double getTotalAmount() {
        // Sums the fees of rate entries marked compete and skips empty fees; a missing type or
        // list gives 0. A fee that is not a number throws NumberFormatException to the caller.
        CommonItemType<RefundRateEntity> totalAmount = presenter.getRateType();
        double fee = 0;
        if (totalAmount != null && totalAmount.getTypeItemList() != null) {
            for (int i = 0; i < totalAmount.getTypeItemList().size(); i++) {
                RefundRateEntity item = totalAmount.getTypeItemList().get(i);
                if (item.isCompete()) {
                    if (!StringUtils.isEmpty(item.getFee())) {
                        fee += Double.valueOf(item.getFee());
                    }
                }
            }
        }
        return fee;
    }

    @Override
    public String getCreateTime() {
        // Returns the tag set by chooseRefundTypeEvent, or an empty string before any type is
        // chosen.
        if (refundTypeView.getTag() == null) {
            return "";
        }
        return refundTypeView.getTag().toString();
    }

    @Subscribe
    public void deleteRefundRate(TextEvent event) {
        // The remark text is rebuilt from the current rate list; showRemark ignores its argument.
        showRemark("");
    }

    @Override
    public String getTypeName() {
        // Returns the rate count text set in setRateList.
        return refundCountView.getText().toString();
    }

    /**
     * Returns the time text, which showSuccess splits on dashes.
     */
    @Override
    public String getProjectName() {
        return createTimeView.getText().toString();
    }

    @Override
    protected void initDefaults() {
        setDefaultTime();
    }

    @Override
    public void hideInput() {
        // hideInput, showError and hideInputMethod all end in reloadRates, so the list reflects
        // any edits made while typing.
        hideInputMethod();
    }

    @Override
    public void hideInputMethod() {
        Logger.log("222222222", "22222222222");
        reloadRates();
    }

    @Override
    public void showError() {
        hideInputMethod();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showTaxRate(String taxRate) {
        try {
            if (StringUtils.isEmpty(taxRate)) {
                return;
            }
            selectTaxView.setText(taxRate);
            // Input is a fraction such as "0.06"; it is stored as the rate and shown as a whole
            // percent, "6%". Input that is not a number leaves the raw string shown and the rate
            // unchanged, because the exception is caught.
            this.taxRate = Double.parseDouble(taxRate);
            double parsedTaxRate = Double.parseDouble(taxRate);
            selectTaxView.setText(String.format("%.0f", parsedTaxRate * 100) + "%");
            updateMinFee();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public double getTaxAmount() {
        return taxRate;
    }

    @Override
    public void showRemark(String remark) {
        // Joins the ids of all rate entries, which hold the names set in onConfirm, separated by a
        // line of dashes, and puts the result in the remark field that getRemark returns. It then
        // reloads the rates and scrolls to the top.
        StringBuilder builder = new StringBuilder();
        CommonItemType<RefundRateEntity> totalAmount = presenter.getRateType();
        List<RefundRateEntity> entities = totalAmount.getTypeItemList();
        for (int i = 0; i < entities.size(); i++) {
            RefundRateEntity entity = entities.get(i);
            String str = entity.getId();
            builder.append(str);
            if (i != entities.size() - 1) {
                builder.append("\n----------------------------------------\n");
            }
        }
        modifyContentEdit.setText(builder.toString());
        reloadRates();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public void initStatusBar() {
        try {
            com.gyf.immersionbar.ImmersionBar statusBarConfig = com.gyf.immersionbar.ImmersionBar.with(getActivity());
            statusBarConfig.fitsSystemWindows(true);
            statusBarConfig.statusBarColor(R.color.white);
            statusBarConfig.statusBarDarkFont(true, 0.2f);
            statusBarConfig.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful result with request code 10002, the "select_result" string list is
        // passed to the presenter as files.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10002) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                presenter.addFiles(result);
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        // Every header view is looked up here, so all fields and listeners are bound before
        // initTaxList and setupRefundAdapter use them.
        setTitle("我的报销");
        recyclerView = findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.refund_create_list_title_edit,
                null, false);
        companySelectLayout = headerView.findViewById(R.id.create_company_select);
        TextView createCompanyView = headerView.findViewById(R.id.refund_type_title);
        refundTypeView = headerView.findViewById(R.id.refund_type);

        createTimeLayout = headerView.findViewById(R.id.create_time_select);
        createTimeView = headerView.findViewById(R.id.create_time);

        feeEdit = headerView.findViewById(R.id.fee);

        feeMaxView = headerView.findViewById(R.id.fee_max);

        feeMinView = headerView.findViewById(R.id.fee_min);

        selectTaxLayout = headerView.findViewById(R.id.select_tax_layout);
        TextView selectTaxTitleView = headerView.findViewById(R.id.select_tax_title);
        selectTaxView = headerView.findViewById(R.id.select_tax);

        refundCountView = headerView.findViewById(R.id.refund_count);
        TextView createEditTitleView = headerView.findViewById(R.id.edit_title);
        modifyContentEdit = headerView.findViewById(R.id.create_modify_content);
        reasonEdit = headerView.findViewById(R.id.etReason);
        // Restores the reason text from DraftCache; getReimbType reads this field back.
        reasonEdit.setText(DraftCache.getRefundReason());

        inputLayout = findView(R.id.input);
        companySelectLayout.setOnClickListener(v -> {
            ChooseRefundTypeActivity.start(getActivity());
        });
        inputLayout.setInputMethodChangedListener(this);
        feeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the result of ChineseAmountFormatter.toChineseAmount for the typed amount,
                // or an empty string if the conversion throws, then refreshes the after-tax
                // figure.
                String text = "";
                try {
                    text = ChineseAmountFormatter.toChineseAmount(feeEdit.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                feeMaxView.setText(text);
                updateMinFee();
            }
        });
        // Sets the default 3% rate; it must follow the lookups of selectTaxView and feeMinView.
        initTaxList();
        timePicker = new RefundTimeDialog(getActivity());
        // The picked time replaces the text that getProjectName returns.
        timePicker.setOnTimeSelectListener(time -> createTimeView.setText(time));
        createTimeLayout.setOnClickListener(v -> {
            timePicker.show();
        });
        selectTaxLayout.setOnClickListener(v -> {
            try {
                showTaxDialog();
                taxDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Needs headerView and recyclerView from above; the draft id and the presenter reset come
        // after the adapter exists.
        setupRefundAdapter();
        selectedId = DraftCache.getRefundContent();
        presenter.clearInput();
    }

    @Override
    public String getReimbType() {
        return reasonEdit.getText().toString();
    }

    @Subscribe
    public void selectFileEvent(FileEvent event) {
        // A single picked file path is wrapped in a list so it can use the same presenter call as
        // onActivityResult.
        List<String> selectResult = new ArrayList<>();
        selectResult.add(event.getPath());
        presenter.addFiles(selectResult);
    }

    @Override
    public void showInputMethod() {
        // Opening the keyboard only logs; the rates are reloaded in hideInputMethod instead.
        Logger.log("1111111", "1111111111111");
    }

    @Override
    public void onConfirm(String money, String name) {
        // Creates a rate entry marked compete from the dialog's amount and name, so it counts
        // toward getTotalAmount, appends it, and keeps the name as the refund id. showRemark then
        // rebuilds the remark text to include it.
        RefundRateEntity item = new RefundRateEntity();
        item.setFee(money);
        item.setCompete(true);
        item.setId(name);
        selectedId = name;
        CommonItemType<RefundRateEntity> totalAmount = presenter.getRateType();
        List<RefundRateEntity> entities = totalAmount.getTypeItemList();
        entities.add(item);
        reloadRates();
        recyclerView.scrollToPosition(0);
        showRemark(name);
    }
}
