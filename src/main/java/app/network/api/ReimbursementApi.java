/*
 * Declares Retrofit calls for login, the caller's own user info and salary list, org lists, the
 * reimbursement type tree and OCR invoice lookup. It also covers listing, adding, viewing,
 * agreeing to and revoking reimbursements. Reads send query strings, writes send form-encoded
 * fields, and the salary and user-info calls take no arguments.
 */
package app.network.api;

import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.UploadOCRResult;
import com.elnetra.work.data.WageGroupResultBean;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.RefundDetailEntity;
import com.elnetra.work.data.http.RefundEntity;
import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.db.elnetra.OrgListTable;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReimbursementApi{
    /**
     * getOrgList and getOrgListTable hit the same orgManage/orgList endpoint and differ only in
     * the type the response is parsed into.
     */
    @GET("orgManage/orgList")
    Flowable<Result<OrgListBean>> getOrgList(@Query("sId") String sId);
    @GET("orgManage/orgList")
    Flowable<Result<OrgListTable>> getOrgListTable(@Query("sId") String sId);

    @FormUrlEncoded
    @POST("reimbManage/revokeReimb")
    Flowable<Result<String>> revokeReimb(@Field("id")String id);

    @FormUrlEncoded
    @POST("reimbManage/agreeReimb")
    Flowable<Result<String>> agreeReimb(@Field("id")String id);

    /**
     * Account and password travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("UserManage/Login")
    Flowable<Result<LoginEntity>> login(@Field("userAccount") String userAccount, @Field("userPwd") String userPwd);

    @POST("reimbManage/addReimb")
    @FormUrlEncoded
    Flowable<Result<String>> addReimb(@FieldMap androidx.collection.ArrayMap<String, Object> param);

    @GET("reimbManage/GetOcrInvoiceInfo")
    Flowable<Result<UploadOCRResult>> getOcrInvoiceInfo(@Query("key") String key);

    @GET("personalSalary/getOwnSalaryList")
    Flowable<Result<WageGroupResultBean>> getOwnSalaryList();

    @GET("personalSalary/getUserInfo")
    Flowable<Result<LoginEntity>> getUserInfo();

    @GET("reimbManage/getSelfReimbList")
    Flowable<Result<List<RefundEntity>>> getSelfReimbList(@Query("reimbTimeBegin") String start,
                                                     @Query("reimbTimeEnd") String end,
                                                     @Query("reimbStatusStr") String reimbStatusStr);

    @GET("reimbManage/getReimbDateList")
    Flowable<Result<String>> getReimbDateList(@Query("sOrgId") String sOrgId);

    /**
     * encoded = true sends sOrgName exactly as given, without percent-encoding, so the caller must
     * pass an already encoded name. getReimbInfo treats reimbId the same way.
     */
    @GET("reimbManage/getReimbTypeTree")
    Flowable<Result<RefundTypeEntity>> getReimbTypeTree(@Query(value = "sOrgName", encoded = true) String sOrgName);

    @GET("reimbManage/getReimbInfo")
    Flowable<Result<RefundDetailEntity>> getReimbInfo(@Query(value = "reimbId", encoded = true) String reimbId);
}
