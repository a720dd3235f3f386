/*
 * Drives a reimbursement submission screen. It builds the invoice and project-organization
 * sections, adds invoices recognized by OCR from a picked image, and validates and submits the
 * form. clearInput creates the two CommonItemType sections that every other method reads, so it
 * must run before showSelectedTypes, showSubmitSuccess or the getters are used. An OCR result
 * flows from the upload through the OCR request and ResultMapper into a new RefundRateEntity
 * placed at the head of the invoice list. On submit, the view's fields and both lists are checked
 * in turn, then summed, serialized to JSON and sent with addReimb.
 */
package com.elnetra.work.ui.refund.contract;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.InvoiceInfo;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.data.UploadOCRResult;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundProjectBean;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.data.http.RefundRateBean;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.network.upload.UploadHelper;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;

import app.common.core.net.NetHelper;
import app.common.request.ErrorUtils;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.ReimbursementApi;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RefundSubmitPresenter extends BasePresenter<RefundEditView> implements RefundCreateView {
    /**
     * Cost-attribution section whose entity list holds per-organization fees as strings; it is
     * null until clearInput runs.
     */
    private CommonItemType<RefundProjectEntity> projectItemType;
    /**
     * Invoice section with one entity per invoice; OCR results are inserted at index 0.
     */
    private CommonItemType<RefundRateEntity> rateItemType;

    /**
     * 计算不含税总额
     */
    private double sumExcludingTax() {
        double fee = 0;
        // Only the list is null-checked, not rateItemType itself, so clearInput must already have
        // run.
        if (rateItemType.getTypeItemList() != null) {
            for (RefundRateEntity r : rateItemType.getTypeItemList()) {
                // Uses the entity's excluding-tax string when it is present; otherwise it divides
                // the including-tax fee by one plus the view's rate, e.g. a fee of 106 at rate
                // 0.06 gives 100. A fee that cannot be parsed throws here, and showSubmitSuccess
                // catches that.
                double amountExcludingTax = r.getFeeLower() == null || r.getFeeLower().length() == 0 ? Double.parseDouble(r.getFee()) / (1 + view.getTaxAmount()) : Double.parseDouble(r.getFeeLower());
                fee = fee + amountExcludingTax;
            }
        }

        return fee;
    }

    /**
     * 计算分配的项目机构总金额
     */
    private double sumProjectFees() {
        double sum = 0;
        if (projectItemType != null && projectItemType.getTypeItemList() != null) {
            for (int i = 0, len = projectItemType.getTypeItemList().size(); i < len; i++) {
                RefundProjectEntity r = projectItemType.getTypeItemList().get(i);
                // A blank fee counts as zero; a non-numeric fee throws NumberFormatException out
                // of this method.
                sum += (StringUtils.isEmpty(r.getFee()) ? 0 : Double.valueOf(r.getFee()));
            }
        }

        return sum;
    }

    /**
     * 构造项目机构的json
     */
    private String buildOrgJson() {
        List<Map<String, String>> maps = new ArrayList<>();
        if (this.projectItemType != null && this.projectItemType.getTypeItemList() != null) {

            for (int i = 0, len = projectItemType.getTypeItemList().size(); i < len; i++) {
                RefundProjectEntity r = projectItemType.getTypeItemList().get(i);
                // Only organizations with a fee are sent, each as an object with string fields
                // cost and orgId; with none, the result is an empty JSON array.
                if (!StringUtils.isEmpty(r.getFee())) {
                    Map<String, String> bean = new ArrayMap<>();
                    bean.put("cost", r.getFee());
                    bean.put("orgId", r.getId());

                    maps.add(bean);
                }
            }
        }

        return JSON.toJSONString(maps);
    }

    /**
     * 构造发票信息json
     */
    private String buildInvoiceJson() {
        List<Object> maps = new ArrayList<>();
        if (this.rateItemType != null && this.rateItemType.getTypeItemList() != null) {
            for (int i = 0, len = rateItemType.getTypeItemList().size(); i < len; i++) {
                RefundRateEntity r = rateItemType.getTypeItemList().get(i);
                // Only invoices marked complete and carrying a fee are included, each as the
                // object from getHttpRequest, serialized by fastjson into a JSON array string.
                if (r.isCompete() && !StringUtils.isEmpty(r.getFee())) {
                    maps.add(r.getHttpRequest());
                }
            }
        }

        return JSON.toJSONString(maps);
    }

    @Override
    public void showSelectedTypes(List<String> selectImgList) {
        // Only the first selected path is used; an empty list throws IndexOutOfBoundsException
        // before any request starts.
        File file = new File(selectImgList.get(0));
        // Uploads the file, feeds the emitted string to the OCR request and unwraps the Result
        // with ResultMapper. A loading indicator with the recognizing message is shown while this
        // runs. The subscription is registered through addDisposable.
        addDisposable(
                NetHelper.wrap(UploadHelper.INSTANCE.upload2(file)
                        .flatMap(OcrRequestMapper.INSTANCE)
                        .map(new ResultMapper<UploadOCRResult>()))
                        .compose(RxSchedulers.<UploadOCRResult>loading(view, "正在识别..."))
                        .subscribe(new Consumer<UploadOCRResult>() {
                            @Override
                            public final void accept(UploadOCRResult data) {
                                // The list is read when the callback fires, so it is whichever
                                // list clearInput created most recently.
                                List<RefundRateEntity> list = rateItemType.getTypeItemList();

                                RefundRateEntity r = new RefundRateEntity();
                                InvoiceInfo invoiceInfo = data.getInvoiceInfo();


                                r.setCompete(true);//完整信息
                                // A tax rate that is exactly the string "0" is neither shown nor
                                // stored; a non-numeric rate is still shown but leaves the
                                // entity's tax unset.
                                if (invoiceInfo != null &&
                                        invoiceInfo.getTaxRate() != null &&
                                        !Intrinsics.areEqual(invoiceInfo.getTaxRate(), "0")) {//存在税率
                                    view.showTaxRate(invoiceInfo.getTaxRate());
                                    try {
                                        r.setTax(Double.parseDouble(invoiceInfo.getTaxRate()));
                                    } catch (Exception e) {
                                        // 税率无法解析时不设置
                                    }
                                }
                                // -1 is stored when OCR gives no invoice type.
                                r.setInvoiceType(invoiceInfo != null && invoiceInfo.getInvoiceType() != null ? invoiceInfo.getInvoiceType() : -1); //发票类型
                                r.setEditTaxFee(true);

                                r.setUploadOCRResult(data);
                                // A missing fee becomes "0", so later Double.parseDouble calls
                                // always get a number. A missing or zero excluding-tax amount is
                                // left empty, so it is derived from the fee when summed.
                                r.setFee(invoiceInfo != null && invoiceInfo.getPriceTaxAmount() != null ? String.valueOf(invoiceInfo.getPriceTaxAmount()) : "0");
                                r.setFeeLower(invoiceInfo != null && invoiceInfo.getExcludTaxAmount() != null && !Intrinsics.areEqual(invoiceInfo.getExcludTaxAmount(), 0D) ? String.valueOf(invoiceInfo.getExcludTaxAmount()) : "");
                                r.setImage(data.getTxFileKey());
                                // When OCR reports 0 or no invoice info here, the value is worked
                                // out from the fee and the view's rate. For example, 113 / 1.13 = 100.
                                if (invoiceInfo == null || Intrinsics.areEqual(invoiceInfo.getExcludTaxAmount(), 0D)) {
                                    double rate = Double.parseDouble(r.getFee()) / (1 + view.getTaxAmount());
                                    r.setAmountExcludtax(rate);
                                } else {
                                    r.setAmountExcludtax(invoiceInfo.getExcludTaxAmount());
                                }

                                String rawId = invoiceInfo == null ? null : invoiceInfo.getRemark();
                                // The OCR remark becomes the entity id with every CRLF pair
                                // removed; a lone \n or \r is kept.
                                r.setId(rawId == null ? null : new Regex("\r\n").replace(rawId, ""));
                                // The newest recognized invoice goes to the front of the list.
                                list.add(0, r);

                                String formatRawId = invoiceInfo == null ? null : invoiceInfo.getRemark();
                                // The same cleaned remark is pushed to the view's remark field.
                                view.showRemark(formatRawId == null ? null : new Regex("\r\n").replace(formatRawId, ""));
                                view.initSuccess();
                                view.showToast("识别成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                // Upload, OCR and ResultMapper failures all end here, and nothing
                                // is added to the list.
                                view.showToast(ErrorUtils.message(throwable));
                                throwable.printStackTrace();
                            }
                        }
                        )
        );
    }

    @Override
    public void clearInput() {

        // Order handed to the view: the invoice section, a RefundRateBean, a 10 dp LineBean, then
        // the project section, a RefundProjectBean and another 10 dp LineBean.
        List<Object> list = new ArrayList<>();
        // Fresh empty lists replace any earlier sections and drop entries already added; the
        // getters and other methods read these same objects.
        projectItemType = new CommonItemType<>("成本归属", "选择项目机构", 0, true);
        projectItemType.setTypeItemList(new ArrayList<>());


        rateItemType = new CommonItemType<>("发票信息", "拍照/选择", 0, true);
        rateItemType.setTypeItemList(new ArrayList<>());

        list.add(rateItemType);
        list.add(new RefundRateBean());
        list.add(new LineBean(DensityUtil.dpToPx(10.0F)));

        list.add(projectItemType);
        list.add(new RefundProjectBean());
        list.add(new LineBean(DensityUtil.dpToPx(10.0F)));
        view.showTypeList(list);
    }

    @Override
    public CommonItemType<RefundRateEntity> getRateItemType() {
        return rateItemType;
    }

    @Override
    public CommonItemType<RefundProjectEntity> getProjectItemType() {
        return projectItemType;
    }

    @Override
    public void showSubmitSuccess() {
        // Checks run in a fixed order, and the first failure shows its toast and returns: a type
        // is chosen, at least one organization, at least one invoice, parseable invoice amounts,
        // matching totals, then a reason.
        String reimbType = view.getCreateTime();

        if (StringUtils.isEmpty(reimbType)) {
            view.showToast("请选择报销类型");
            return;
        }

        if (projectItemType.getTypeItemList().isEmpty()) {
            view.showToast("请添加项目机构");
            return;
        }

        if (rateItemType.getTypeItemList().size() == 0) {
            view.showToast("请添加发票");
            return;
        }

        // The including-tax total comes from the view, not from summing the invoice fees.
        double reimbAmountIncludTax = view.getTotalAmount();
        double reimbAmountExcludTax;
        try {
            reimbAmountExcludTax = sumExcludingTax();
        } catch (Exception e) {
            // If any invoice fee cannot be parsed, a toast is shown and nothing is sent.
            view.showToast("发票金额格式错误");
            return;
        }


        // For example, organization fees of 50.004 and 49.996 sum to 100.0, which rounds to 10000
        // cents, so a view total of 100.00 passes while 99.99 gives 9999 and fails.
        double totalFee = sumProjectFees();
        // The amounts are compared to the cent, the precision they are sent with. The org amounts
        // must add up to the view's total at that precision.
        if (Math.round(totalFee * 100) != Math.round(reimbAmountIncludTax * 100)) {
            view.showToast("项目分配总金额和发票总金额不匹配");
            return;
        }

        String reimbReason = view.getReimbType();
        if (StringUtils.isEmpty(reimbReason)) {
            view.showToast("请输入报销事由");
            return;
        }

        List<RefundRateEntity> list = rateItemType.getTypeItemList();//发票列表


        // Finds the first invoice whose OCR invoice type is 6; entries without an OCR result or
        // invoice info never match.
        RefundRateEntity rlj = null;
        for (RefundRateEntity r : list) {
            if (r.getUploadOCRResult() != null && r.getUploadOCRResult().getInvoiceInfo() != null && r.getUploadOCRResult().getInvoiceInfo().getInvoiceType() != null && r.getUploadOCRResult().getInvoiceInfo().getInvoiceType() == 6) {
                rlj = r;
                break;
            }
        }


        if (rlj != null) {//存在机票时，不能包含其它发票

            RefundRateEntity rother = null;

            for (RefundRateEntity r : list) {
                // True for an invoice whose OCR info has a null type or a type other than 6, and
                // for any entry lacking an OCR result or invoice info. So a type 6 invoice
                // together with any other kind of entry blocks the submit.
                if (r.getUploadOCRResult() != null && r.getUploadOCRResult().getInvoiceInfo() != null
                        && (r.getUploadOCRResult().getInvoiceInfo().getInvoiceType() == null || r.getUploadOCRResult().getInvoiceInfo().getInvoiceType() != 6)
                        || !(r.getUploadOCRResult() != null && r.getUploadOCRResult().getInvoiceInfo() != null)) {
                    rother = r;
                    break;
                }
            }


            if (rother != null) {
                view.showToast("机票不能与其它发票一起报销哦~");
                return;
            }


        }


        // The reason is cached only after every check passes and before the request is sent, so it
        // stays cached even if the request fails.
        DraftCache.saveRefundReason(reimbReason);//缓存事由


        String reimbTime = view.getProjectName();
        // The view's rate times 100 as a plain double string, e.g. a rate of 0.5 gives "50.0".
        String reimbAmountExcludTax2 = String.valueOf(view.getTaxAmount() * 100);//税点
        String invoiceNum = view.getTypeName();//发票类型

        String reimbDetail = view.getRemark();


        final ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("reimbType", reimbType);
        params.put("reimbTime", reimbTime);
        // US symbols keep the decimal separator a dot. The pattern gives two decimals with
        // HALF_EVEN rounding and no leading zero below one: 0.5 becomes ".50" and 1234.5 becomes
        // "1234.50".
        params.put("reimbAmountIncludTax", new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(reimbAmountIncludTax));
        params.put("reimbAmountExcludTax", new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(reimbAmountExcludTax));
        params.put("taxPoint", reimbAmountExcludTax2);
        params.put("invoiceNum", invoiceNum);
        params.put("reimbDetail", reimbDetail);
        params.put("reimbReason", reimbReason);
        // Invoices and organizations travel as JSON array strings inside the form map.
        params.put("reimbInvoices", buildInvoiceJson());
        params.put("org", buildOrgJson());

        final ReimbursementApi service = ApiFactory.create(ReimbursementApi.class);
        // Submit errors are shown to the user as a toast.
        addDisposable(
                service.addReimb(params)
                        .map(new ResultMapper<String>())
                        .compose(RxSchedulers.<String>loading(view))
                        .subscribe(new Consumer<String>() {
                            // The mapped String body is not used; only a successful response
                            // reaches showSuccess.
                            @Override
                            public final void accept(String result) {

                                view.showSuccess();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                view.showToast(ErrorUtils.message(throwable));
                                throwable.printStackTrace();
                            }
                        })
        );
    }
}
