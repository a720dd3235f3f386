package app.common.request.print;

import com.elnetra.work.data.Result;
import com.elnetra.work.db.QualityTypeTable;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two specialty calls send no parameters and, unlike the rest, carry no FormUrlEncoded.
 */
public interface SpecialtyService {
    @POST("?action=GetSpecialtyUpdatetime")
    Flowable<Result<String>> getSpecialtyUpdateTime();

    @POST("?action=GetSpecialty")
    Flowable<Result<List<QualityTypeTable>>> getSpecialty();


    /**
     * The annotation order differs from other methods; order does not change their meaning.
     */
    @POST("?action=GetPrintUrl")
    @FormUrlEncoded
    Flowable<Result<String>> getPrintUrl(@Field("type") int type, @Field("id") int id);
}
