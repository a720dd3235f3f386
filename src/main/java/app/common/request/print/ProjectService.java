package app.common.request.print;

import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.m_2;

/**
 * Project, norms and verify services share one action pattern: details return QualityDetailEntity
 * and lists return QualityControlItem. Items are keyed by "id"; backProject's projectId parameter
 * is sent under "id", and bid is sent as "branchid". editProject takes a map, so callers supply
 * all keys.
 */
public interface ProjectService {

    //项目列表-公开
    @e_2
    @m_2("?action=ProjectListByPublic")
    g.a.d_2<Result<List<QualityControlItem>>> getPublicProjectList(@c_2("userid") String userid);

    //删除
    @e_2
    @m_2("?action=DelProject")
    g.a.d_2<Result<String>> deleteProject(@c_2("userid") String userid, @c_2("id") int id);

    //修改
    @e_2
    @m_2("?action=EditProject")
    g.a.d_2<Result<String>> editProject(@d_2 c.c.a<String, Object> files);

    //驳回
    @e_2
    @m_2("?action=BackProject")
    g.a.d_2<Result<String>> backProject(@c_2("userid") String userid, @c_2("id") int projectId, @c_2("backreason") String backreason);

    //作废
    @e_2
    @m_2("?action=VoidProject")
    g.a.d_2<Result<String>> voidProject(@c_2("userid") String userid, @c_2("id") int id);

    //同意
    @e_2
    @m_2("?action=AgreedProject")
    g.a.d_2<Result<String>> agreeProject(@c_2("userid") String userid, @c_2("id") int id);

    //详情
    @e_2
    @m_2("?action=ProjectDetails")
    g.a.d_2<Result<QualityDetailEntity>> getProjectDetails(@c_2("userid") String userid, @c_2("id") int id);

    //搜索
    @e_2
    @m_2("?action=ProjectListBySearch")
    g.a.d_2<Result<List<QualityControlItem>>> searchProjectList(@c_2("userid") String userid, @c_2("key") String key, @c_2("branchid") int bid);

    //项目列表-我的
    @e_2
    @m_2("?action=ProjectListByMy")
    g.a.d_2<Result<List<QualityControlItem>>> getMyProjectList(@c_2("userid") String userid);

    //项目列表-待我审核
    @e_2
    @m_2("?action=ProjectListByAudit")
    g.a.d_2<Result<List<QualityControlItem>>> getAuditProjectList(@c_2("userid") String userid);
}
