/*
 * Declares the Retrofit endpoints for listing, reading, adding, finishing and replying to
 * feedback. Each one returns a Flowable of the server's Result wrapper, which ResultMapper can
 * unwrap. The form-encoded finish call sends an sId field that RequestSignInterceptor rewrites
 * into a JSON body. The ArrayMap bodies are serialized by the FastJson converter.
 * FeedbackApiDefaults fills in default list arguments from a bit mask.
 */
package app.network.api2;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.feedback.FeedbackBean;
import com.elnetra.work.data.feedback.FeedbackDetail;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackApi {
    @GET("feedback/feedbackList")
    Flowable<Result<List<FeedbackBean>>> listFeedback(
            @Query("sKey") String sKey,
            @Query("iPage") int iPage,
            @Query("iPageSize") int iPageSize
    );

    @GET("feedback/feedbackInfo")
    Flowable<Result<FeedbackDetail>> getFeedbackInfo(
            @Query("sId") String sId
    );

    @POST("feedback/feedbackAdd")
    Flowable<Result<String>> addFeedback(
            @retrofit2.http.Body androidx.collection.ArrayMap<String, Object> params
    );

    @FormUrlEncoded
    @POST("feedback/feedbackFinish")
    Flowable<Result<String>> finishFeedback(
            @Field("sId") String sId
    );

    @POST("feedback/feedbackReply")
    Flowable<Result<String>> replyFeedback(
            @retrofit2.http.Body androidx.collection.ArrayMap<String, Object> params
    );

    final class FeedbackApiDefaults {
        /**
         * Bit 1 of mask replaces sKey with an empty string, and bit 4 replaces iPageSize with 20.
         * iPage is always passed as given. For example, mask 5 calls listFeedback("", iPage, 20).
         * A non-null obj throws instead of calling.
         */
        public final static Flowable getFeedbackList(FeedbackApi thiz, String sKey, int iPage, int iPageSize, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedbackList");
            }
            return thiz.listFeedback((mask & 1) != 0 ? "" : sKey, iPage, (mask & 4) != 0 ? 20 : iPageSize);
        }
    }
}
