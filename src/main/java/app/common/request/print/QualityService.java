/*
 * Declares the quality-issue requests, one form-encoded POST per action, with results parsed into
 * Result wrappers. The set matches the safety-event calls action for action, but issues are keyed
 * by the qualityid field, and the detail call reuses SafeEventEntity as its result type. Reply and
 * edit send a field map built by the caller, and signing and validation pass signurl with userid
 * and qualityid.
 */
package app.common.request.print;

import com.elnetra.work.data.QualityEntity;
import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.model.EventCountData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The month count sends year and month as ints, while getQualityList takes its period as a
 * free-form time string plus a state int, and the interface does not fix which values either
 * accepts. getLatelyList posts the company under the key company, unlike companyid elsewhere, and
 * Retrofit sends whatever key is written without checking it.
 */
public interface QualityService {
    //查询最新质量问题
    @FormUrlEncoded
    @POST("?action=QueryLatestQualityThing")
    io.reactivex.Flowable<Result<List<QualityLatelyEntity>>> getLatelyList(@Field("userid") String userId, @Field("company") int companyId);

    //质量问题回复
    @FormUrlEncoded
    @POST("?action=ReplyQuality")
    io.reactivex.Flowable<Result<Integer>> replyQuality(@FieldMap androidx.collection.ArrayMap<String, Object> reply);

    //质量问题详情
    @FormUrlEncoded
    @POST("?action=QualityDetails")
    io.reactivex.Flowable<Result<SafeEventEntity>> getDetail(@Field("userid") String userid, @Field("qualityid") int qualityid);

    //质量问题按月统计
    @FormUrlEncoded
    @POST("?action=GetQualityListMonthCount")
    io.reactivex.Flowable<Result<List<EventCountData>>> getQualityListMonthCount(@Field("userid") String userid, @Field("companyid") int companyid, @Field("year") int year, @Field("month") int month);

    //取消质量问题
    @FormUrlEncoded
    @POST("?action=QualityCancel")
    io.reactivex.Flowable<Result<String>> cancel(@Field("userid") String userid, @Field("qualityid") int qualityid);

    //修改质量问题
    @FormUrlEncoded
    @POST("?action=EditQuality")
    io.reactivex.Flowable<Result<Integer>> editQuality(@FieldMap androidx.collection.ArrayMap<String, Object> quality);

    //质量问题签字
    @FormUrlEncoded
    @POST("?action=QualitySign")
    io.reactivex.Flowable<Result<Integer>> submitReplySign(@Field("userid") String userid, @Field("qualityid") int qualityid, @Field("signurl") String signurl);

    //质量问题验证
    @FormUrlEncoded
    @POST("?action=ValidateQuality")
    io.reactivex.Flowable<Result<Integer>> submitValidateSign(@Field("userid") String userid, @Field("qualityid") int qualityid, @Field("signurl") String signurl);


    //质量问题列表
    @FormUrlEncoded
    @POST("?action=GetQualityList")
    io.reactivex.Flowable<Result<List<QualityEntity>>> getQualityList(
            @Field("userid") String userid, @Field("companyid") int companyid, @Field("time") String time, @Field("state") int state);
}
