/*
 * Declares one form-encoded POST that lists the latest file-confirmation items, sent with userid
 * and company and parsed into a Result list of QualityLatelyEntity.
 */
package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FileConfirmService {
    //查询最新文件确认
    @FormUrlEncoded
    @POST("?action=FileConfirmLatestTaxThing")
    io.reactivex.Flowable<Result<List<QualityLatelyEntity>>> getLatelyList(@Field("userid") String userId, @Field("company") int company);
}
