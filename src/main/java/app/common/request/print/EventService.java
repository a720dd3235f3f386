package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.data.SupervisorInfoEntity;
import com.elnetra.work.model.EventCountData;

import java.util.List;

import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.m_2;

/**
 * Mirrors QualityService, with "eventid" in place of "qualityid". replyEvent and editEvent take
 * maps whose keys must match what the action expects. getEventList returns SupervisorInfoEntity
 * items, not QualityEntity, so its results are parsed into a different type.
 */
public interface EventService {

    //查询最新安全事件
    @e_2
    @m_2("?action=QueryLatestEventThing")
    g.a.d_2<Result<List<QualityLatelyEntity>>> queryLatestEvent(@c_2("userid") String userId, @c_2("company") int companyId);

    //安全事件回复
    @e_2
    @m_2("?action=ReplyEvent")
    g.a.d_2<Result<Integer>> replyEvent(@d_2 c.c.a<String, Object> reply);

    //安全事件详情
    @e_2
    @m_2("?action=EventDetails")
    g.a.d_2<Result<SafeEventEntity>> getEventDetails(@c_2("userid") String userid, @c_2("eventid") int eventid);

    //安全事件按月统计
    @e_2
    @m_2("?action=GetEventListMonthCount")
    g.a.d_2<Result<List<EventCountData>>> getEventListMonthCount(@c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("year") int year, @c_2("month") int month);


    //取消安全事件
    @e_2
    @m_2("?action=EventCancel")
    g.a.d_2<Result<String>> cancelEvent(@c_2("userid") String userid, @c_2("eventid") int eventid);

    //修改安全事件
    @e_2
    @m_2("?action=EditEvent")
    g.a.d_2<Result<Integer>> editEvent(@d_2 c.c.a<String, Object> event);

    //安全事件签字
    @e_2
    @m_2("?action=EventSign")
    g.a.d_2<Result<Integer>> signEvent(@c_2("userid") String userid, @c_2("eventid") int eventid, @c_2("signurl") String signurl);

    //安全事件验证
    @e_2
    @m_2("?action=ValidateEvent")
    g.a.d_2<Result<Integer>> validateEvent(@c_2("userid") String userid, @c_2("eventid") int eventid, @c_2("signurl") String signurl);


    //安全事件列表
    @e_2
    @m_2("?action=GetEventList")
    g.a.d_2<Result<List<SupervisorInfoEntity>>> getEventList(
            @c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("time") String time, @c_2("state") int state);

}
