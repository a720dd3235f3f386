package app.base.core.offline.quality;

import com.elnetra.work.db.CacheCompanyTable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.common.base.offline.quality.QualityApi;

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
        return QualityApi.getQualityList(state, orgId)
                .map(s -> SQLite.select().from(CacheCompanyTable.class).queryList());
    }
}
