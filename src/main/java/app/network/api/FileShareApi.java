/*
 * Declares two Retrofit calls under fileshare/: uploadFile posts a parameter map as the request
 * body and returns upload details, and getFileList lists the files of one unit by sUnitId.
 */
package app.network.api;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.data.file.NewFileBean;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FileShareApi{
    @POST("fileshare/uploadfile")
    Flowable<Result<UploadSignImageBean>> uploadFile(@Body androidx.collection.ArrayMap<String, Object> param);
    @GET("fileshare/filelist")
    Flowable<Result<List<NewFileBean>>> getFileList(@Query("sUnitId") String unitId);

}
