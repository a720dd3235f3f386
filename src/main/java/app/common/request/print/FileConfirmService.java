package app.common.request.print;

import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import l.z.c_2;
import l.z.e_2;
import l.z.m_2;

/**
 * This call sends the company under the key "company"; list calls elsewhere use "companyid".
 */
public interface FileConfirmService {
    //查询最新文件确认
    @e_2
    @m_2("?action=FileConfirmLatestTaxThing")
    g.a.d_2<Result<List<QualityLatelyEntity>>> getLatestFileConfirm(@c_2("userid") String userId, @c_2("company") int company);
}
