/*
 * Declares the form-encoded POSTs for file-dispatch records, keyed by the taxid field. Creation
 * and update send a field map built by the caller and return an Integer result, while cancel,
 * agree, sign and return report a String. Agree, sign and return all carry signurl, and return
 * also adds a reason. The two list calls, received by me and started by me, filter by companyid,
 * year and month.
 */
package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.RewardPunishEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Unlike the event and quality month counts, year and month go here as strings, so the caller
 * picks the text format, for example a month of 3 or 03, and the server receives exactly that
 * text. getLatelyList again uses the company key rather than companyid.
 */
public interface TaxService {
    //查询最新文件下达
    @FormUrlEncoded
    @POST("?action=QueryLatestTaxThing")
    io.reactivex.Flowable<Result<List<QualityLatelyEntity>>> getLatelyList(@Field("userid") String userId, @Field("company") int companyId);

    //文件下达详情
    @FormUrlEncoded
    @POST("?action=GetTaxDetails")
    io.reactivex.Flowable<Result<RewardPunishDetailEntity>> getTaxDetails(@Field("userid") String userid, @Field("taxid") int taxid);

    //取消文件下达
    @FormUrlEncoded
    @POST("?action=TaxCancel")
    io.reactivex.Flowable<Result<String>> cancelTax(@Field("userid") String userid, @Field("taxid") int taxid);

    //修改文件下达
    @FormUrlEncoded
    @POST("?action=UpdateTax")
    io.reactivex.Flowable<Result<Integer>> updateTax(@FieldMap androidx.collection.ArrayMap<String, Object> tax);

    //文件下达同意
    @FormUrlEncoded
    @POST("?action=TaxAgree")
    io.reactivex.Flowable<Result<String>> agreeTax(@Field("userid") String userid, @Field("taxid") int taxid, @Field("signurl") String signurl);

    //文件下达签字
    @FormUrlEncoded
    @POST("?action=TaxSign")
    io.reactivex.Flowable<Result<String>> signTax(@Field("userid") String userid, @Field("taxid") int taxid, @Field("signurl") String signurl);

    //发起文件下达
    @FormUrlEncoded
    @POST("?action=AddTax")
    io.reactivex.Flowable<Result<Integer>> addTax(@FieldMap androidx.collection.ArrayMap<String, Object> tax);

    //文件下达退回
    @FormUrlEncoded
    @POST("?action=TaxReturn")
    io.reactivex.Flowable<Result<String>> returnTax(@Field("userid") String userid, @Field("taxid") int taxid, @Field("signurl") String signurl, @Field("reason") String reason);

    //我接收的文件下达列表
    @FormUrlEncoded
    @POST("?action=GetTaxListByReader")
    io.reactivex.Flowable<Result<List<RewardPunishEntity>>> getTaxListByReader(@Field("userid") String userid, @Field("companyid") int companyid, @Field("year") String year, @Field("month") String month);

    //我发起的文件下达列表
    @FormUrlEncoded
    @POST("?action=GetTaxListByMy")
    io.reactivex.Flowable<Result<List<RewardPunishEntity>>> getTaxListByMy(@Field("userid") String userid, @Field("companyid") int companyid, @Field("year") String year, @Field("month") String month);
}
