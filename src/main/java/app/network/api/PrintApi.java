/*
 * Declares form posts that request printing of a security record or plan by sId. The responses
 * arrive as raw strings, not wrapped in Result.
 */
package app.network.api;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrintApi{
    @POST("print/printSecurityRecords")
    @FormUrlEncoded
    Flowable<String> printSecurityRecords(@Field("sId") String id);
    @FormUrlEncoded
    @POST("print/printSecurityPlan")
    Flowable<String> printSecurityPlan(@Field("sId") String id);
}
