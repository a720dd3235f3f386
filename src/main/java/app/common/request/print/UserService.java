/*
 * Declares the user-account requests, each a form-encoded POST: the pending-message count, the
 * company list, the profile, a password change and the AddWrong report.
 */
package app.common.request.print;

import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.UnreadMessageEntity;
import com.elnetra.work.db.CacheCompanyTable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//用户相关请求
public interface UserService {

    //获取用户未完成的信息个数
    @FormUrlEncoded
    @POST("?action=UnfinishedMsgCount")
    io.reactivex.Flowable<Result<UnreadMessageEntity>> getUnfinishedMsgCount(@Field("userid") String userid, @Field("companyid") int companyid);

    /**
     * Here userid is an int, while the other calls send it as a String; both arrive as the same
     * decimal text, so 15 and "15" are both sent as 15.
     */
    @FormUrlEncoded
    @POST("?action=CompanyList")
    io.reactivex.Flowable<Result<List<CacheCompanyTable>>> getCompanyList(@Field("userid") int userid);

    @FormUrlEncoded
    @POST("?action=userinfo")
    io.reactivex.Flowable<Result<LoginUserInfoEntity>> getUserInfo(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("?action=PassEdit")
    io.reactivex.Flowable<Result<String>> editPassword(@Field("userid") String userid, @Field("password") String password);

    /**
     * Keys are sent exactly as written, including the capital B in wrongByid.
     */
    @FormUrlEncoded
    @POST("?action=AddWrong")
    io.reactivex.Flowable<Result<Integer>> addWrong(@Field("wronguserid") int wronguserid, @Field("wrongByid") String wrongByid, @Field("detail") String detail);
}
