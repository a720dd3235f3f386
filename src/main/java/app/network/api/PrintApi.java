package app.network.api;

import g.a.d_2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls return the raw response String, not a Result wrapper.
 */
public interface PrintApi{
    @POST("print/printSecurityRecords")
    @FormUrlEncoded
    d_2<String> printSecurityRecords(@Field("sId") String id);
    @FormUrlEncoded
    @POST("print/printSecurityPlan")
    d_2<String> printSecurityPlan(@Field("sId") String id);
}
