/*
 * Declares the safety-event requests. Each method POSTs a form-encoded body to the shared base
 * URL, and the action query parameter picks the server operation. Each returns a Flowable that
 * sends the call when subscribed and emits the parsed Result. Single-event calls name the event by
 * the eventid field next to userid. Reply and edit take a whole field map instead, and signing and
 * validation add a signurl string.
 */
package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.data.SupervisorInfoEntity;
import com.elnetra.work.model.EventCountData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit rejects a null map, key or value in the FieldMap calls and turns other values into
 * strings, so an int 42 is sent as 42. getLatelyList sends its company under the key company,
 * while the month count and list calls use companyid.
 */
public interface EventService {

    //查询最新安全事件
    @FormUrlEncoded
    @POST("?action=QueryLatestEventThing")
    io.reactivex.Flowable<Result<List<QualityLatelyEntity>>> getLatelyList(@Field("userid") String userId, @Field("company") int companyId);

    //安全事件回复
    @FormUrlEncoded
    @POST("?action=ReplyEvent")
    io.reactivex.Flowable<Result<Integer>> replyEvent(@FieldMap androidx.collection.ArrayMap<String, Object> reply);

    //安全事件详情
    @FormUrlEncoded
    @POST("?action=EventDetails")
    io.reactivex.Flowable<Result<SafeEventEntity>> getDetail(@Field("userid") String userid, @Field("eventid") int eventid);

    //安全事件按月统计
    @FormUrlEncoded
    @POST("?action=GetEventListMonthCount")
    io.reactivex.Flowable<Result<List<EventCountData>>> getEventListMonthCount(@Field("userid") String userid, @Field("companyid") int companyid, @Field("year") int year, @Field("month") int month);


    //取消安全事件
    @FormUrlEncoded
    @POST("?action=EventCancel")
    io.reactivex.Flowable<Result<String>> cancel(@Field("userid") String userid, @Field("eventid") int eventid);

    //修改安全事件
    @FormUrlEncoded
    @POST("?action=EditEvent")
    io.reactivex.Flowable<Result<Integer>> editEvent(@FieldMap androidx.collection.ArrayMap<String, Object> event);

    //安全事件签字
    @FormUrlEncoded
    @POST("?action=EventSign")
    io.reactivex.Flowable<Result<Integer>> submitReplySign(@Field("userid") String userid, @Field("eventid") int eventid, @Field("signurl") String signurl);

    //安全事件验证
    @FormUrlEncoded
    @POST("?action=ValidateEvent")
    io.reactivex.Flowable<Result<Integer>> submitValidateSign(@Field("userid") String userid, @Field("eventid") int eventid, @Field("signurl") String signurl);


    //安全事件列表
    @FormUrlEncoded
    @POST("?action=GetEventList")
    io.reactivex.Flowable<Result<List<SupervisorInfoEntity>>> getEventList(
            @Field("userid") String userid, @Field("companyid") int companyid, @Field("time") String time, @Field("state") int state);

}
