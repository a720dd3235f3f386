/*
 * Declares Retrofit calls that fetch data kept for offline use: the org list, worker teams,
 * trouble records, unit users and each unit's last update time, plus a post for addWrong.
 * troubleList and unitUserList also take a last-update time string, and unitUserList puts the unit
 * id into the URL path. The update-time call has a leading slash, so it resolves from the host
 * root rather than under the base URL's path. DefaultImpls fills in omitted time and paging
 * arguments.
 */
package app.network.api;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.bean.SafeUserListResult;
import com.elnetra.work.db.OfflineIssueTable;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUnitUpdateTimeTable;
import com.elnetra.work.db.OfflineWorkCompanyTable;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OfflineDataApi{
    @GET("orgManage/orgList")
    Flowable<Result<OfflineOrgListTable>> getOrgList(@Query("sId")String id);

    @POST("userManage/addWrong")
    Flowable<Result<String>> addWrong(@Body androidx.collection.ArrayMap<String, String> param);
    @GET("workerTeamManage/listWorkerTeam")
    Flowable<Result<List<OfflineWorkCompanyTable>>> listWorkerTeam(@Query("sCompany")String id);
    /**
     * 获取离线隐患有效数据
     */
    @GET("security/GetTroubleList")
    Flowable<Result<List<OfflineIssueTable>>> troubleList(@Query("sOrgId") String unitId,
                                                     @Query("time") String lastUpdateTime);

    /**
     * 获取离线数据单位最后更新时间
     */
    @GET("/api/Data/GetOfflineDataLastUpdateTime")
    Flowable<Result<List<OfflineUnitUpdateTimeTable>>> getOfflineDataLastUpdateTime(@Query("unitId") String unitId);
    /**
     * 单位人员列表
     */
    @GET("orgManage/getOrgUser/{unitId}")
    Flowable<Result<SafeUserListResult>> unitUserList(@Path("unitId") String unitId,
                                                 @Query("lastUpdateTime") String lastUpdateTime,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    /**
     * Fills in the default arguments whose bits are set in the mask.
     */
    final class DefaultImpls {
        /**
         * Bit 2 marks lastUpdateTime as omitted and replaces it with null, which Retrofit leaves
         * out of the query, so the request carries only sOrgId.
         */
        public static Flowable troubleList(OfflineDataApi api, String unitId, String lastUpdateTime, int mask, Object handler) {
            // A non-null handler is refused with UnsupportedOperationException before any call is
            // made.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: troubleList");
            }
            return api.troubleList(unitId, (mask & 2) != 0 ? null : lastUpdateTime);
        }

        public static Flowable unitUserList(OfflineDataApi api, String unitId, String lastUpdateTime, int page, int pageSize,
                                       int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unitUserList");
            }
            // Bit 4 stands for page and bit 8 for pageSize, and each omitted one is replaced
            // independently. With mask 12, the call sends page=1&pageSize=1000, with
            // lastUpdateTime passed through unchanged.
            return api.unitUserList(unitId, lastUpdateTime, (mask & 4) != 0 ? 1 : page, (mask & 8) != 0 ? 1000 : pageSize);
        }
    }
}
