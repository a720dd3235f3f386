/*
 * Declares four form-encoded upload calls that each post userid and a picfile string, differing
 * only in action and result type.
 */
package app.common.request.print;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.UploadData;
import com.elnetra.work.data.UploadFileData;
import com.elnetra.work.data.UploadWordData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadService {
    /**
     * Returns UploadWordData, unlike the picture uploads.
     */
    @FormUrlEncoded
    @POST("?action=UploadWord")
    io.reactivex.Flowable<Result<UploadWordData>> uploadWord(@Field("userid") String userid, @Field("picfile") String picfile);

    @FormUrlEncoded
    @POST("?action=UploadPic")
    io.reactivex.Flowable<Result<UploadData>> uploadPic(@Field("userid") String userid, @Field("picfile") String picfile);

    /**
     * Returns its own UploadFileData type.
     */
    @FormUrlEncoded
    @POST("?action=UploadFileconfirm")
    io.reactivex.Flowable<Result<UploadFileData>> uploadFileConfirm(@Field("userid") String userid, @Field("picfile") String picfile);

    /**
     * Shares UploadData with uploadPic; only the action differs.
     */
    @FormUrlEncoded
    @POST("?action=UploadSignPic")
    io.reactivex.Flowable<Result<UploadData>> uploadSignPic(@Field("userid") String userid, @Field("picfile") String picfile);
}
