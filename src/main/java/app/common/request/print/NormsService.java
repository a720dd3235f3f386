/*
 * Declares the norms requests as form-encoded POSTs whose action query parameter selects the
 * server operation. Void, delete, agree and detail name a record by the id field, reject adds
 * backreason, and edit sends a field map built by the caller. The list calls differ only by
 * action: public, mine, or awaiting my audit. Search adds a key and a branchid, and every list
 * comes back as QualityControlItem entries.
 */
package app.common.request.print;

import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call returns a Flowable that sends its request only when subscribed, so a result nobody
 * subscribes to never reaches the server. backNorms names its Java parameter projectId, but it
 * still posts under the id key.
 */
public interface NormsService {

    //作废
    @FormUrlEncoded
    @POST("?action=VoidNorms")
    io.reactivex.Flowable<Result<String>> voidNorms(@Field("userid") String userid, @Field("id") int id);

    //删除
    @FormUrlEncoded
    @POST("?action=DelNorms")
    io.reactivex.Flowable<Result<String>> deleteNorms(@Field("userid") String userid, @Field("id") int id);

    //同意
    @FormUrlEncoded
    @POST("?action=AgreedNorms")
    io.reactivex.Flowable<Result<String>> agreeNorms(@Field("userid") String userid, @Field("id") int id);

    //详情
    @FormUrlEncoded
    @POST("?action=NormsDetails")
    io.reactivex.Flowable<Result<QualityDetailEntity>> getNormsDetails(@Field("userid") String userid, @Field("id") int id);

    //搜索
    @FormUrlEncoded
    @POST("?action=NormsListBySearch")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> searchNormsList(@Field("userid") String userid, @Field("key") String key, @Field("branchid") int bid);

    //驳回
    @FormUrlEncoded
    @POST("?action=BackNorms")
    io.reactivex.Flowable<Result<String>> backNorms(@Field("userid") String userid, @Field("id") int projectId, @Field("backreason") String backreason);

    //我的规范
    @FormUrlEncoded
    @POST("?action=NormsListByMy")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getMyNormsList(@Field("userid") String userid);

    //修改
    @FormUrlEncoded
    @POST("?action=EditNorms")
    io.reactivex.Flowable<Result<String>> editNorms(@FieldMap androidx.collection.ArrayMap<String, Object> files);

    //待我审核
    @FormUrlEncoded
    @POST("?action=NormsListByAudit")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getAuditNormsList(@Field("userid") String userid);

    //公开
    @FormUrlEncoded
    @POST("?action=NormsListByPublic")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getPublicNormsList(@Field("userid") String userid);
}
