/*
 * Declares Retrofit calls for safety checks: plan and record details, voiding, signing, listing by
 * page or by latest count, and monthly event counts. It also covers editing plans and records,
 * replies, sending a plan back, deleting a submitted record, a to-do list and file block uploads.
 * Detail, void, sign and list calls send form fields, while edits, replies and uploads post an
 * object or map as the body. DefaultImpls supplies default status, type, page size and check type
 * when callers omit them.
 */
package app.network.api;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.data.bean.SafeMonthCountBean;
import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.network.request.SafePlanCheckRequest;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SafetyApi{
    @POST("security/securityPlanGetDetail")
    @FormUrlEncoded
    Flowable<Result<SafePlanCheckDetailBean>> getSecurityPlanDetail(@Field("sId") String id);

    @POST("security/securityRecordsGetDetail")
    @FormUrlEncoded
    Flowable<Result<SafeCheckDetailBean>> getSecurityRecordsDetail(@Field("sId") String id);

    @POST("security/securitySetVoid")
    @FormUrlEncoded
    Flowable<Result<String>> setSecurityVoid(@Field("sId") String id);

    @POST("security/securityPlanSetVoid")
    @FormUrlEncoded
    Flowable<Result<String>> setSecurityPlanVoid(@Field("sId") String id);

    /**
     * The signature picture, object and identity each go as a separate form field, alongside the
     * record's sId, in one POST.
     */
    @POST("security/securityCheckSIgn")
    @FormUrlEncoded
    Flowable<Result<String>> securityCheckSign(@Field("sId") String id,
                                          @Field("sSignPic") String sign,
                                          @Field("sObject") String object,
                                          @Field("sIdentity") String identity);



    /**
     * Returns one page of a unit's records, filtered by status, type and check time. The same
     * endpoint also serves getSelectSafeList, which adds iCheckType.
     */
    @POST("security/securityGetList")
    @FormUrlEncoded
    Flowable<Result<List<SafeBean>>> getSafeList(@Field("sUnitId") String sUnitId,
                                            @Field("iStatus") int status,
                                            @Field("iType") String type,
                                            @Field("sCheckTime") String time,
                                            @Field("iPage") int page,
                                            @Field("iPageSize") int pageSize);

    /**
     * Asks for a number of records via iRecordCount instead of paging, and sends status as a
     * string, whereas getSafeList sends it as an int.
     */
    @POST("security/securityGetListByLastCount")
    @FormUrlEncoded
    Flowable<Result<List<SafeBean>>> getSafeLastList(@Field("sUnitId") String sUnitId,
                                                @Field("iRecordCount") int count,
                                                @Field("iType") String type,
                                                @Field("iStatus") String status);

    /**
     * Posts to the same endpoint as getSafeList with one extra iCheckType field, so callers choose
     * whether to send that filter by picking the method.
     */
    @POST("security/securityGetList")
    @FormUrlEncoded
    Flowable<Result<List<SafeBean>>> getSelectSafeList(@Field("sUnitId") String sUnitId,
                                                  @Field("iStatus") int status,
                                                  @Field("iType") String type,
                                                  @Field("sCheckTime") String time,
                                                  @Field("iPage") int page,
                                                  @Field("iPageSize") int pageSize,
                                                  @Field("iCheckType") int checkType);
    @POST("security/securityPlanEdit")
    Flowable<Result<String>> editSecurityPlan(@Body SafePlanCheckRequest request);
    @POST("security/editRecords")
    Flowable<Result<String>> editRecords(@Body SafeCheckRequest request);
    /**
     * Posts a parameter map as the body to fileManage/UploadFileBlock and gets back the same
     * UploadSignImageBean type as FileShareApi.uploadFile.
     */
    @POST("fileManage/UploadFileBlock")
    Flowable<Result<UploadSignImageBean>> uploadFileBlock(@Body androidx.collection.ArrayMap<String, Object> param);

    /**
     * The response body maps string keys to SafeMonthCountBean values, and year and month are sent
     * as separate query strings.
     */
    @GET("security/getMonthEventCount")
    Flowable<Result<androidx.collection.ArrayMap<String, SafeMonthCountBean>>> getMonthEventCount(@Query("sUnitId")    String sUnitId,
                                                                      @Query("sYear")  String year,
                                                                      @Query("sMonth")  String month);
    /**
     * 删除已提交服务器的隐患检查
     */
    @GET("security/getdeleteRecord")
    Flowable<Result<String>> getDeleteRecord(@Query("sId") String id);

    /**
     * Reply content goes as a map in the request body rather than as form fields.
     */
    @POST("security/reply")
    Flowable<Result<String>> reply(@Body androidx.collection.ArrayMap<String, Object> param);

    /**
     * Sends the plan's sId as a form field, in the same way as the void calls.
     */
    @POST("security/securityPlanBack")
    @FormUrlEncoded
    Flowable<Result<String>> backSecurityPlan(@Field("sId") String id);


    /**
     *  获取待办计划考核
     */
    @GET("security/GetSecurityGetToDoList")
    Flowable<Result<List<SafeBean>>> getSecurityToDoList();

    /**
     * Fills in the default arguments whose bits are set in the mask.
     */
    final class DefaultImpls {
        /**
         * Bit 8 marks the fourth argument, status, as omitted and sends "1" in its place. count
         * and type are always passed as given.
         */
        public static Flowable getSafeLastList(SafetyApi api, String sUnitId, int count, String type, String status, int mask,
                                          Object handler) {
            // Each DefaultImpls helper refuses a non-null handler with
            // UnsupportedOperationException before building a request.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSafeLastList");
            }
            return api.getSafeLastList(sUnitId, count, type, (mask & 8) != 0 ? "1" : status);
        }

        /**
         * Bit 0x20 marks pageSize, the sixth argument, so a caller that omits it requests 20 per
         * page. status, type and page get no default here.
         */
        public static Flowable getSafeList(SafetyApi api, String sUnitId, int status, String type, String time, int page,
                                      int pageSize, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSafeList");
            }
            return api.getSafeList(sUnitId, status, type, time, page, (mask & 0x20) != 0 ? 20 : pageSize);
        }

        /**
         * Three defaults apply independently: bit 4 sets type to "0", bit 0x20 sets pageSize to 20
         * and bit 0x40 sets checkType to 2. With mask 0x64, a call passing type "5", pageSize 50
         * and checkType 1 goes out as iType=0, iPageSize=20, iCheckType=2.
         */
        public static Flowable getSelectSafeList(SafetyApi api, String sUnitId, int status, String type, String time, int page,
                                            int pageSize, int checkType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectSafeList");
            }
            return api.getSelectSafeList(sUnitId, status, (mask & 4) != 0 ? "0" : type, time, page,
                    (mask & 0x20) != 0 ? 20 : pageSize, (mask & 0x40) != 0 ? 2 : checkType);
        }
    }
}
