/*
 * Declares the project requests as form-encoded POSTs that share one base URL and are told apart
 * by the action query parameter. The record-level calls (delete, void, agree, detail and reject)
 * send userid plus the record id. editProject takes a field map built by the caller. The three
 * list calls (public, mine and awaiting my audit) each take only userid, and search adds key and
 * branchid.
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
 * Changing calls return a Result of String and details return a QualityDetailEntity, the same item
 * and detail types the norms and verification services use. The edit map must hold no null key or
 * value, because Retrofit rejects them when it builds the form.
 */
public interface ProjectService {

    //项目列表-公开
    @FormUrlEncoded
    @POST("?action=ProjectListByPublic")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getPublicProjectList(@Field("userid") String userid);

    //删除
    @FormUrlEncoded
    @POST("?action=DelProject")
    io.reactivex.Flowable<Result<String>> deleteProject(@Field("userid") String userid, @Field("id") int id);

    //修改
    @FormUrlEncoded
    @POST("?action=EditProject")
    io.reactivex.Flowable<Result<String>> editProject(@FieldMap androidx.collection.ArrayMap<String, Object> files);

    //驳回
    @FormUrlEncoded
    @POST("?action=BackProject")
    io.reactivex.Flowable<Result<String>> backProject(@Field("userid") String userid, @Field("id") int projectId, @Field("backreason") String backreason);

    //作废
    @FormUrlEncoded
    @POST("?action=VoidProject")
    io.reactivex.Flowable<Result<String>> voidProject(@Field("userid") String userid, @Field("id") int id);

    //同意
    @FormUrlEncoded
    @POST("?action=AgreedProject")
    io.reactivex.Flowable<Result<String>> agreeProject(@Field("userid") String userid, @Field("id") int id);

    //详情
    @FormUrlEncoded
    @POST("?action=ProjectDetails")
    io.reactivex.Flowable<Result<QualityDetailEntity>> getProjectDetails(@Field("userid") String userid, @Field("id") int id);

    //搜索
    @FormUrlEncoded
    @POST("?action=ProjectListBySearch")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> searchProjectList(@Field("userid") String userid, @Field("key") String key, @Field("branchid") int bid);

    //项目列表-我的
    @FormUrlEncoded
    @POST("?action=ProjectListByMy")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getMyProjectList(@Field("userid") String userid);

    //项目列表-待我审核
    @FormUrlEncoded
    @POST("?action=ProjectListByAudit")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getAuditProjectList(@Field("userid") String userid);
}
