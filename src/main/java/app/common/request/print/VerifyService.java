package app.common.request.print;

import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//安全论证
public interface VerifyService {

    //作废
    @FormUrlEncoded
    @POST("?action=VoidVerify")
    io.reactivex.Flowable<Result<String>> voidVerify(@Field("userid") String userid, @Field("id") int id);

    //删除
    @FormUrlEncoded
    @POST("?action=DelVerify")
    io.reactivex.Flowable<Result<String>> deleteVerify(@Field("userid") String userid, @Field("id") int id);

    //同意
    @FormUrlEncoded
    @POST("?action=AgreedVerify")
    io.reactivex.Flowable<Result<String>> agreeVerify(@Field("userid") String userid, @Field("id") int id);

    //详情
    @FormUrlEncoded
    @POST("?action=VerifyDetails")
    io.reactivex.Flowable<Result<QualityDetailEntity>> getVerifyDetails(@Field("userid") String userid, @Field("id") int id);

    //搜索
    @FormUrlEncoded
    @POST("?action=VerifyListBySearch")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> searchVerifyList(@Field("userid") String userid, @Field("key") String key, @Field("branchid") int bid);

    //驳回
    @FormUrlEncoded
    @POST("?action=BackVerify")
    io.reactivex.Flowable<Result<String>> backVerify(@Field("userid") String userid, @Field("id") int projectId, @Field("backreason") String backreason);

    //修改
    @FormUrlEncoded
    @POST("?action=EditVerify")
    io.reactivex.Flowable<Result<String>> editVerify(@FieldMap androidx.collection.ArrayMap<String, Object> files);

    //列表-公开
    @FormUrlEncoded
    @POST("?action=VerifyListByPublic")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getPublicVerifyList(@Field("userid") String userid);

    //列表-我的
    @FormUrlEncoded
    @POST("?action=VerifyListByMy")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getMyVerifyList(@Field("userid") String userid);

    //列表-待我审核
    @FormUrlEncoded
    @POST("?action=VerifyListByAudit")
    io.reactivex.Flowable<Result<List<QualityControlItem>>> getAuditVerifyList(@Field("userid") String userid);
}
