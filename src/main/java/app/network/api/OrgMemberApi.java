/*
 * Declares two Retrofit calls under orgMember/: getOrgsOfUser returns a CompanyJobsBean list for
 * an sId, and switchMemberOrg posts an sId as a form field.
 */
package app.network.api;

import com.elnetra.work.data.CompanyJobsBean;
import com.elnetra.work.data.Result;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrgMemberApi {

    @FormUrlEncoded
    @POST("orgMember/memberSwitch")
    Flowable<Result<String>> switchMemberOrg(@Field("sId") String id);

    @GET("orgMember/getOrgsOfUser")
    Flowable<Result<List<CompanyJobsBean>>> getOrgsOfUser(@Query("sId") String id);

}
