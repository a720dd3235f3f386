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
 * Same shape as ProjectService. backNorms names its parameter projectId but sends the norms item
 * id under "id". searchNormsList sends bid as "branchid". editNorms takes a map, so every expected
 * key must come from the caller. Lists come back as QualityControlItem.
 */
public interface NormsService {

    //作废
    @e_2
    @m_2("?action=VoidNorms")
    g.a.d_2<Result<String>> voidNorms(@c_2("userid") String userid, @c_2("id") int id);

    //删除
    @e_2
    @m_2("?action=DelNorms")
    g.a.d_2<Result<String>> deleteNorms(@c_2("userid") String userid, @c_2("id") int id);

    //同意
    @e_2
    @m_2("?action=AgreedNorms")
    g.a.d_2<Result<String>> agreeNorms(@c_2("userid") String userid, @c_2("id") int id);

    //详情
    @e_2
    @m_2("?action=NormsDetails")
    g.a.d_2<Result<QualityDetailEntity>> getNormsDetails(@c_2("userid") String userid, @c_2("id") int id);

    //搜索
    @e_2
    @m_2("?action=NormsListBySearch")
    g.a.d_2<Result<List<QualityControlItem>>> searchNormsList(@c_2("userid") String userid, @c_2("key") String key, @c_2("branchid") int bid);

    //驳回
    @e_2
    @m_2("?action=BackNorms")
    g.a.d_2<Result<String>> backNorms(@c_2("userid") String userid, @c_2("id") int projectId, @c_2("backreason") String backreason);

    //我的规范
    @e_2
    @m_2("?action=NormsListByMy")
    g.a.d_2<Result<List<QualityControlItem>>> getMyNormsList(@c_2("userid") String userid);

    //修改
    @e_2
    @m_2("?action=EditNorms")
    g.a.d_2<Result<String>> editNorms(@d_2 c.c.a<String, Object> files);

    //待我审核
    @e_2
    @m_2("?action=NormsListByAudit")
    g.a.d_2<Result<List<QualityControlItem>>> getAuditNormsList(@c_2("userid") String userid);

    //公开
    @e_2
    @m_2("?action=NormsListByPublic")
    g.a.d_2<Result<List<QualityControlItem>>> getPublicNormsList(@c_2("userid") String userid);
}
