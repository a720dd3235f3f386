package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.RewardPunishEntity;

import java.util.List;

import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.m_2;

/**
 * Tax items are keyed by "taxid". agreeTax, signTax and returnTax each need a signurl, and
 * returnTax also needs a reason. The two list calls send year and month as Strings, unlike the int
 * year and month in the month counts. addTax and updateTax take maps and return Integer, while the
 * other writes return String.
 */
public interface TaxService {
    //查询最新文件下达
    @e_2
    @m_2("?action=QueryLatestTaxThing")
    g.a.d_2<Result<List<QualityLatelyEntity>>> queryLatestTax(@c_2("userid") String userId, @c_2("company") int companyId);

    //文件下达详情
    @e_2
    @m_2("?action=GetTaxDetails")
    g.a.d_2<Result<RewardPunishDetailEntity>> getTaxDetails(@c_2("userid") String userid, @c_2("taxid") int taxid);

    //取消文件下达
    @e_2
    @m_2("?action=TaxCancel")
    g.a.d_2<Result<String>> cancelTax(@c_2("userid") String userid, @c_2("taxid") int taxid);

    //修改文件下达
    @e_2
    @m_2("?action=UpdateTax")
    g.a.d_2<Result<Integer>> updateTax(@d_2 c.c.a<String, Object> tax);

    //文件下达同意
    @e_2
    @m_2("?action=TaxAgree")
    g.a.d_2<Result<String>> agreeTax(@c_2("userid") String userid, @c_2("taxid") int taxid, @c_2("signurl") String signurl);

    //文件下达签字
    @e_2
    @m_2("?action=TaxSign")
    g.a.d_2<Result<String>> signTax(@c_2("userid") String userid, @c_2("taxid") int taxid, @c_2("signurl") String signurl);

    //发起文件下达
    @e_2
    @m_2("?action=AddTax")
    g.a.d_2<Result<Integer>> addTax(@d_2 c.c.a<String, Object> tax);

    //文件下达退回
    @e_2
    @m_2("?action=TaxReturn")
    g.a.d_2<Result<String>> returnTax(@c_2("userid") String userid, @c_2("taxid") int taxid, @c_2("signurl") String signurl, @c_2("reason") String reason);

    //我接收的文件下达列表
    @e_2
    @m_2("?action=GetTaxListByReader")
    g.a.d_2<Result<List<RewardPunishEntity>>> getTaxListByReader(@c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("year") String year, @c_2("month") String month);

    //我发起的文件下达列表
    @e_2
    @m_2("?action=GetTaxListByMy")
    g.a.d_2<Result<List<RewardPunishEntity>>> getTaxListByMy(@c_2("userid") String userid, @c_2("companyid") int companyid, @c_2("year") String year, @c_2("month") String month);
}
