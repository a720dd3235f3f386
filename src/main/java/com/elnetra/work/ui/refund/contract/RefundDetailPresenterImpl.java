/*
 * Drives the refund detail screen. loadDetail fetches one reimbursement by the view's id, pushes
 * each field to the view, then groups cost attributions and invoices into two sections.
 * approveRefund calls the revoke endpoint and, on success, posts an event and switches the status
 * display. Both requests are registered through addDisposable and read the inherited view field,
 * so a view must be set before either is called.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.http.RefundProjectEntity;
import com.elnetra.work.data.http.RefundRateEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.DateUtils;

import app.event.PlainEvent;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.ReimbursementApi;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RefundDetailPresenterImpl extends BasePresenter<RefundDetailView> implements RefundDetailPresenter {

  @Override
  public void loadDetail() {
    // Loading state is shown before the request; the error branch switches it to initFail.
    view.initLoading();
    addDisposable(
        ApiFactory.create(ReimbursementApi.class)
            .getReimbInfo(view.getReimbId())
            .map(new ResultMapper<>())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(entity -> {
          view.showDetail(entity);
          view.setStatus(entity.getReimbStatus());
          view.setStatusIcon(entity.getReimbStatus());
          // Two decimals are printed, then a trailing .00 is dropped: 120.0 shows as "120" and
          // 120.5 as "120.50".
          view.showAmount(String.format(Locale.CHINA, "%.2f", entity.getReimbAmountExcludTax()).replace(".00", ""));
          view.setStatusColor(entity.getReimbStatus());
          view.showReason(entity.getReimbReason());
          view.showTime(DateUtils.formatTime(entity.getReimbTime()));
          view.showInvoiceNum(entity.getInvoiceNum());
          // No decimals are printed, so the .00 replace never matches; a tax point of 6.0 shows as
          // "6%".
          view.showTaxRateText(String.format(Locale.CHINA, "%.0f", entity.getTaxPoint()).replace(".00", "") + "%");
          view.showTypeName(entity.getReimbTypeText());
          view.showTaxPoint(entity.getTaxPoint());

          List<Object> list = new ArrayList<>();
          CommonItemType<RefundProjectEntity> projectType =
              new CommonItemType<RefundProjectEntity>("成本归属", "", 0, false);
          // Each org entry becomes a RefundProjectEntity; blockingGet returns at once because the
          // source is an in-memory iterable.
          projectType.setTypeItemList(
              Flowable.fromIterable(entity.getOrg())
                  .map(RefundProjectEntity::new)
                  .toList()
                  .blockingGet()
          );

          CommonItemType<RefundRateEntity> invoiceType =
              new CommonItemType<RefundRateEntity>("发票信息", "", 0, false);
          invoiceType.setTypeItemList(
              Flowable.fromIterable(entity.getReimbInvoices())
                  .map(RefundRateEntity::new)
                  .toList()
                  .blockingGet()
          );

          // Section order is fixed: cost attribution first, invoices second.
          list.add(projectType);
          list.add(invoiceType);

          view.showCostTypes(list);
        }, e -> {
          e.printStackTrace();
          view.initFail();
        })
    );
  }

  @Override
  public void approveRefund() {
    addDisposable(
        ApiFactory.create(ReimbursementApi.class)
            .revokeReimb(view.getReimbId())
            .map(new ResultMapper<>())
            .compose(RxSchedulers.applySchedulersWithView(view))
            .subscribe(Unit -> {
          new PlainEvent().post();
          // Status, icon and colour all get the same code, as loadDetail passes getReimbStatus to
          // all three; a failed request is only printed and leaves the display unchanged.
          view.setStatus(3);
          view.setStatusIcon(3);
          view.setStatusColor(3);
        }, e -> e.printStackTrace())
    );
  }
}
