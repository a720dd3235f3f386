/*
 * Chains two network refreshes before a company switch. First the target company's organisation
 * tree is fetched and stored. Then the user's company list replaces the local company table, and
 * the rows read back from that table are emitted. Neither method picks threads, so the requests
 * and the database writes run wherever the caller's scheduling puts them.
 */
package app.base.core.offline.quality;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.db.CacheCompanyTable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.common.base.offline.quality.QualityApi;
import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.print.UserService;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 切换公司前刷新该公司的缓存（与 QualityApi.getQualityList 同一请求），完成后发出本地缓存的公司列表。
 */
public final class QualitySwitchHelper {

    private QualitySwitchHelper() {
    }

    /**
     * 请求失败时以错误结束，调用方不再切换。
     */
    public static Flowable<List<CacheCompanyTable>> queryCompanyCache(int state, int orgId) {
        // flatMap starts the company request only after the tree has been saved and its empty
        // string emitted, so an error in the first step means the second never runs.
        return QualityApi.getQualityList(state, orgId)
                .flatMap(s -> fetchCompanyCache());
    }

    /**
     * 用户的公司列表（CompanyList）换掉本地的公司缓存（company_list_table），发出缓存的公司列表。
     */
    public static Flowable<List<CacheCompanyTable>> fetchCompanyCache() {
        // Integer.parseInt runs while the chain is built, not when it is subscribed, so a user id
        // that is not a number throws here directly instead of arriving as an onError.
        return ApiClient.create(UserService.class).getCompanyList(Integer.parseInt(UserSession.getUserId()))
                .map(new ResultUnwrapFunction<>())
                .map(list -> {
                    // Clearing the table before saving means a company dropped from the server's
                    // list also disappears locally.
                    SQLite.delete(CacheCompanyTable.class).execute();
                    for (CacheCompanyTable company : list) {
                        company.save();
                    }
                    // Reading back from the table emits the rows as stored rather than the
                    // response objects.
                    return SQLite.select().from(CacheCompanyTable.class).queryList();
                });
    }
}
