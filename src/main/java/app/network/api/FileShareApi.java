package app.network.api;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.data.file.NewFileBean;

import java.util.List;

import g.a.d_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FileShareApi{
    /**
     * The upload goes as a request body, not form fields, and answers with the same bean type as
     * SafetyApi.uploadFileBlock.
     */
    @POST("fileshare/uploadfile")
    d_2<Result<UploadSignImageBean>> uploadFile(@Body c.c.a<String, Object> param);
    @GET("fileshare/filelist")
    d_2<Result<List<NewFileBean>>> getFileList(@Query("sUnitId") String unitId);

}
