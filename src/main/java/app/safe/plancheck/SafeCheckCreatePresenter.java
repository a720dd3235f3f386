/*
 * Creates a safety check and loads an existing one for the create page. submitCreate uploads the
 * pictures of every record, sets the resulting records on the request, sends it and reduces the
 * Result to a string. On success the page shows a toast and closes. A new check that fails for a
 * network reason is saved locally with DBFlow instead. loadDetail fetches a check and fills
 * entries, detail and checkers between initLoading and initSuccess or initFail.
 */
package app.safe.plancheck;

import app.common.request.ErrorUtils;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class SafeCheckCreatePresenter extends BasePresenter<SafeCheckDetailPageView> implements SafeCheckCreateView {

    @Override
    public void submitCreate(final SafeCheckRequest checkRequest) {
        // flatMap merges records as their uploads finish, so the list handed to
        // ARecordsSubmitMapper follows completion order, not the order of getARecords(). An empty
        // record list is still submitted, because toList emits an empty list. Any upload failure
        // ends the chain and reaches the error consumer before the request is sent.
        addDisposable(Observable.fromIterable(checkRequest.getARecords())
                  .flatMap(ARecordsImageUploader.INSTANCE)
                  .toList()
                  .toObservable()
                  .flatMap(new ARecordsSubmitMapper<>(checkRequest))
                  .map(new ResultMapper<String>())
                  .compose(RxSchedulers.applyLoadingDefault(RxSchedulers.INSTANCE, mView.getCxt(),
                                                            false, 2, null))
                  .subscribe(new Consumer<String>() {
                      @Override
                      public void accept(String result) throws Exception {
                          mView.showToast("创建成功");
                          mView.closePage();
                      }
                  }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                          // Refusals and edits of an existing record (non-empty SId) only show
                          // the failure and leave the page open. A new record that cannot reach
                          // the server is saved for the offline upload.
                          if (!ErrorUtils.isNetworkError(throwable) ||
                          !checkRequest.getSId().isEmpty()) {
                              // Shows the generic failure text first, then the exception's
                              // toString in a second toast.
                              mView.showToast(R.string.create_fail);
                              mView.showToast(throwable.toString());
                              throwable.printStackTrace();
                              System.out.println(throwable.getMessage());
                          } else {
                              // 新建记录提交失败时缓存到本地数据库
                              mView.closePage();
                              // Marks the saved request as not yet uploaded and stamps it with the
                              // chosen company and the current user. Integer.parseInt needs the
                              // stored user id to be a decimal integer string.
                              checkRequest.setUpload(false);
                              checkRequest.setUnitId(DraftCache.INSTANCE.getChoiceCompanyId());
                              checkRequest.setUserId(Integer.parseInt(DraftCache.getUserId()));
                              // The request is written into the writable database of the table
                              // that DBFlow maps to SafeCheckRequest.
                              com.raizlabs.android.dbflow.structure.database.DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(SafeCheckRequest.class);
                              FlowManager.getModelAdapter(SafeCheckRequest.class).save(checkRequest, database);
                              mView.closePage();
                              mView.showToast(R.string.create_cache_success);
                          }
                      }
                  }));
    }

    @Override
    public void loadDetail(String mCheckId) {
        // There is no showCreator call here, because SafeCheckDetailPageView only offers entries,
        // detail and checkers.
        mView.initLoading();
        addDisposable(ApiFactory.create(SafetyApi.class).getSecurityRecordsDetail(mCheckId)
                                .compose(RxSchedulers.ioToMain())
                                .subscribe(new Consumer<SafeCheckDetailBean>() {
                                    @Override
                                    public void accept(SafeCheckDetailBean bean) throws Exception {
                                        mView.showEntries(bean.getEntry());
                                        mView.showDetail(bean);
                                        mView.showCheckers(bean.getChecker());
                                        mView.initSuccess();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mView.initFail();
                                    }
                                })
        );
    }
}
