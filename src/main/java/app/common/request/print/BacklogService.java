/*
 * Declares the form-encoded POST that fetches a user's pending items, parsed from JSON into a
 * Result wrapping a list.
 */
package app.common.request.print;

import com.elnetra.work.data.BacklogEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BacklogService {
    //获取待办列表
    @FormUrlEncoded
    @POST("?action=GetPending")
    io.reactivex.Flowable<Result<List<BacklogEntity>>> getPending(@Field("userid") String userid);
}
