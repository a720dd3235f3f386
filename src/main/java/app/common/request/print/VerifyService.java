package app.common.request.print;

import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.m_2;

//安全论证
public interface VerifyService {

    //作废
    @e_2
    @m_2("?action=VoidVerify")
    g.a.d_2<Result<String>> voidVerify(@c_2("userid") String userid, @c_2("id") int id);

    //删除
    @e_2
    @m_2("?action=DelVerify")
    g.a.d_2<Result<String>> deleteVerify(@c_2("userid") String userid, @c_2("id") int id);

    //同意
    @e_2
    @m_2("?action=AgreedVerify")
    g.a.d_2<Result<String>> agreeVerify(@c_2("userid") String userid, @c_2("id") int id);

    //详情
    @e_2
    @m_2("?action=VerifyDetails")
    g.a.d_2<Result<QualityDetailEntity>> getVerifyDetails(@c_2("userid") String userid, @c_2("id") int id);

    //搜索
    @e_2
    @m_2("?action=VerifyListBySearch")
    g.a.d_2<Result<List<QualityControlItem>>> searchVerifyList(@c_2("userid") String userid, @c_2("key") String key, @c_2("branchid") int bid);

    //驳回
    @e_2
    @m_2("?action=BackVerify")
    g.a.d_2<Result<String>> backVerify(@c_2("userid") String userid, @c_2("id") int projectId, @c_2("backreason") String backreason);

    //修改
    @e_2
    @m_2("?action=EditVerify")
    g.a.d_2<Result<String>> editVerify(@d_2 c.c.a<String, Object> files);

    //列表-公开
    @e_2
    @m_2("?action=VerifyListByPublic")
    g.a.d_2<Result<List<QualityControlItem>>> getPublicVerifyList(@c_2("userid") String userid);

    //列表-我的
    @e_2
    @m_2("?action=VerifyListByMy")
    g.a.d_2<Result<List<QualityControlItem>>> getMyVerifyList(@c_2("userid") String userid);

    //列表-待我审核
    @e_2
    @m_2("?action=VerifyListByAudit")
    g.a.d_2<Result<List<QualityControlItem>>> getAuditVerifyList(@c_2("userid") String userid);
}
