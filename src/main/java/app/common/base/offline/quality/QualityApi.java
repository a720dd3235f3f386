/*
 * Fetches one company's organisation tree by id and writes every node of it through the DBFlow
 * model adapter. It then emits an empty string, so callers can chain on completion.
 */
package app.common.base.offline.quality;

import com.elnetra.work.db.elnetra.OrgListTable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.Flowable;

/**
 * 切换公司前刷新该公司的缓存：取公司的组织树（orgManage/orgList）存进 OrgListTable。
 */
public final class QualityApi {

    private QualityApi() {
    }

    /**
     * 完成时发出一个空串；请求失败时以错误结束，调用方不再切换。
     */
    public static Flowable<String> getQualityList(int state, int orgId) {
        return ApiFactory.create(ReimbursementApi.class)
                .getOrgListTable(String.valueOf(orgId))
                .map(new ResultMapper<OrgListTable>())
                .map(tree -> {
                    // The whole tree is written inside this map step, before anything is emitted
                    // downstream.
                    saveTree(FlowManager.getModelAdapter(OrgListTable.class), tree);
                    return "";
                });
    }

    /**
     * Saves depth-first, parent before children, and a null child list ends that branch. Example:
     * a root with children A and B, where A has child C, is saved as root, A, C, B.
     */
    private static void saveTree(ModelAdapter<OrgListTable> adapter, OrgListTable org) {
        adapter.save(org);
        if (org.getChildren() != null) {
            for (OrgListTable child : org.getChildren()) {
                saveTree(adapter, child);
            }
        }
    }
}
