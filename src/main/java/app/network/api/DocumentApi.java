/*
 * Declares Retrofit endpoints under document/ to fetch one document's details, list documents page
 * by page, and edit, void or sign them, each returning an RxJava Flowable. Reads send query
 * parameters, void and sign send form fields, and edit posts a whole parameter map as the body.
 * DefaultImpls lets a caller that omits the page size still reach getFileList.
 */
package app.network.api;

import com.elnetra.work.data.EndorseDetailEntity;
import com.elnetra.work.data.EndorseEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DocumentApi {

    @GET("document/getDocumentInfo")
    Flowable<Result<EndorseDetailEntity>> getDocumentInfo(@Query("sId") String id);


    @POST("document/editDocument")
    Flowable<Result<String>> editDocument(@Body androidx.collection.ArrayMap<String, Object> param);

    @GET("document/getList")
    Flowable<Result<List<EndorseEntity>>> getFileList(@Query("sUnitId") String id,
                                                 @Query("sParam") String param,
                                                 @Query("iPage") int page,
                                                 @Query("iPageSize") int pageSize);

    @POST("document/setVoid")
    @FormUrlEncoded
    Flowable<Result<String>> setVoid(@Field("sId") String id);

    @POST("document/sign")
    @FormUrlEncoded
    Flowable<Result<String>> sign(@Field("sId") String id, @Field("sSign") String sign);

    /**
     * Fills in the default arguments whose bits are set in the mask.
     */
    final class DefaultImpls {
        /**
         * Bit 8 of mask stands for the fourth argument, pageSize. With mask 8 and pageSize 0, the
         * request goes out with iPageSize=20. No other bit is checked, so id, param and page
         * always pass through as given.
         */
        public static Flowable getFileList$default(DocumentApi api, String id, String param, int page, int pageSize, int mask,
                                      Object handler) {
            // A non-null handler is rejected with UnsupportedOperationException before any request
            // is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFileList");
            }
            return api.getFileList(id, param, page, (mask & 8) != 0 ? 20 : pageSize);
        }
    }

}
