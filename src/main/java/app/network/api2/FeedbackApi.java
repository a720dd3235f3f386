package app.network.api2;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.feedback.FeedbackBean;
import com.elnetra.work.data.feedback.FeedbackDetail;

import g.a.d_2;

import java.util.List;

import l.z.c_2;
import l.z.e_2;
import l.z.f_2;
import l.z.m_2;
import l.z.r;

public interface FeedbackApi {
    @f_2("feedback/feedbackList")
    d_2<Result<List<FeedbackBean>>> listFeedback(
            @r("sKey") String sKey,
            @r("iPage") int iPage,
            @r("iPageSize") int iPageSize
    );

    @f_2("feedback/feedbackInfo")
    d_2<Result<FeedbackDetail>> getFeedbackInfo(
            @r("sId") String sId
    );

    @m_2("feedback/feedbackAdd")
    d_2<Result<String>> addFeedback(
            @l.z.a c.c.a<String, Object> params
    );

    @e_2
    @m_2("feedback/feedbackFinish")
    d_2<Result<String>> finishFeedback(
            @c_2("sId") String sId
    );

    @m_2("feedback/feedbackReply")
    d_2<Result<String>> replyFeedback(
            @l.z.a c.c.a<String, Object> params
    );

    final class FeedbackApiDefaults {
        public final static d_2 getFeedbackList(FeedbackApi thiz, String sKey, int iPage, int iPageSize, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedbackList");
            }
            return thiz.listFeedback((mask & 1) != 0 ? "" : sKey, iPage, (mask & 4) != 0 ? 20 : iPageSize);
        }
    }
}
