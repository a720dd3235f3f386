package app.common.request.print;

import com.elnetra.work.data.QualityEntity;
import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.model.EventCountData;

import java.util.List;

import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.m_2;

/**
 * replyQuality and editQuality take a map in place of named keys, so callers must put in every key
 * the action expects. Single items are keyed by "qualityid". The month count sends year and month
 * as ints, while getQualityList sends time as a String plus an int state.
 */
public interface QualityService {
    //查询最新质量问题
    @e_2
    @m_2("?action=QueryLatestQualityThing")
    g.a.d_2<Result<List<QualityLatelyEntity>>> queryLatestQuality(@c_2("userid") String userId, @c_2("company") int companyId);

    //质量问题回复
    @e_2
    @m_2("?action=ReplyQuality")
    g.a.d_2<Result<Integer>> replyQuality(@d_2 c.c.a<String, Object> reply);

    //质量问题详情
    @e_2
    @m_2("?action=QualityDetails")
    g.a.d_2<Result<SafeEventEntity>> getQualityDetails(@c_2("userid") String userid, @c_2("qualityid") int qualityid);

    //质量问题按月统计
    @e_2
    @m_2("?action=GetQualityListMonthCount")
    g.a.d_2<Result<List<EventCountData>>> getQualityListMonthCount(@c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("year") int year, @c_2("month") int month);

    //取消质量问题
    @e_2
    @m_2("?action=QualityCancel")
    g.a.d_2<Result<String>> cancelQuality(@c_2("userid") String userid, @c_2("qualityid") int qualityid);

    //修改质量问题
    @e_2
    @m_2("?action=EditQuality")
    g.a.d_2<Result<Integer>> editQuality(@d_2 c.c.a<String, Object> quality);

    //质量问题签字
    @e_2
    @m_2("?action=QualitySign")
    g.a.d_2<Result<Integer>> signQuality(@c_2("userid") String userid, @c_2("qualityid") int qualityid, @c_2("signurl") String signurl);

    //质量问题验证
    @e_2
    @m_2("?action=ValidateQuality")
    g.a.d_2<Result<Integer>> validateQuality(@c_2("userid") String userid, @c_2("qualityid") int qualityid, @c_2("signurl") String signurl);


    //质量问题列表
    @e_2
    @m_2("?action=GetQualityList")
    g.a.d_2<Result<List<QualityEntity>>> getQualityList(
            @c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("time") String time, @c_2("state") int state);
}
