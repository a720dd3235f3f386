package app.network.api;

import com.elnetra.work.data.CompanyJobsBean;
import com.elnetra.work.data.Result;

import java.util.List;

import g.a.d_2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrgMemberApi {

    @FormUrlEncoded
    @POST("orgMember/memberSwitch")
    d_2<Result<String>> switchMemberOrg(@Field("sId") String id);

    @GET("orgMember/getOrgsOfUser")
    d_2<Result<List<CompanyJobsBean>>> getOrgsOfUser(@Query("sId") String id);

}
