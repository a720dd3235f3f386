/*
 * Declares the Retrofit endpoints for the highlights library: counts, editing, deleting, listing
 * by class, by initiator and by pending approval, detail, withdrawal and approval. Every method
 * returns a Flowable of the server's Result wrapper. The id-only writes are form-encoded, so
 * RequestSignInterceptor turns their sId field into a JSON body. editHighlights sends
 * ExhibitionCreate through the FastJson converter.
 */
package app.network.api2;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionCount;
import com.elnetra.work.data.exhibition.ExhibitionCreate;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.data.exhibition.ExhibitionFileData;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HighlightsApi {

    /**
     * GET with sUnitId as a query parameter; the response body is parsed into ExhibitionCount
     * inside the Result.
     */
    @GET("Highlights/GetInitiateAndToDoCount")
    Flowable<Result<ExhibitionCount>> getInitiateAndToDoCount(
            @Query("sUnitId") String sUnitId
    );

    // 保存亮点库
    @POST("highlights/highlightsEdit")
    Flowable<Result<String>> editHighlights(@retrofit2.http.Body ExhibitionCreate data);

    /**
     * Form-encoded like the other single-sId posts, so the request reaches the server as the JSON
     * object that RequestSignInterceptor builds from the sId field.
     */
    @FormUrlEncoded
    @POST("highlights/highlightsDelete")
    Flowable<Result<String>> deleteHighlights(
            @Field("sId") String sId
    );

    // 亮点库列表
    @GET("highlights/highlightsList")
    Flowable<Result<ExhibitionFileData>> getClassFiles(
            @Query("sUnitId") String sUnitId,
            @Query("sClassId") String sClassId
    );


    // 我发起的亮点库
    @GET("highlights/highlightsListMine")
    Flowable<Result<List<ExhibitionDetailData>>> listMyHighlights(
            @Query("sUnitId") String sSubcontractId
    );

    // 待我审批的亮点库
    @GET("highlights/highlightsListPending")
    Flowable<Result<List<ExhibitionDetailData>>> listPendingHighlights(
            @Query("sUnitId") String sSubcontractId
    );

    // 项目下亮点库分类
    @GET("highlights/classList")
    Flowable<Result<List<ExhibitionClass>>> listClasses(
            @Query("sUnitId") String sUnitId
    );

    // 亮点库详情
    @GET("highlights/highilghtsInfo")
    Flowable<Result<ExhibitionDetailData>> getExhibitionDetail(
            @Query("sId") String sId
    );

    // 撤回审批
    @FormUrlEncoded
    @POST("highlights/highlightsBack")
    Flowable<Result<String>> backHighlights(
            @Field("sId") String sId
    );


    // 签署审批
    @FormUrlEncoded
    @POST("highlights/highlightsApprove")
    Flowable<Result<String>> sign(
            @Field("sId") String sId
    );
}
