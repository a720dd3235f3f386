package app.common.request.print;

import com.elnetra.work.data.BacklogEntity;
import com.elnetra.work.data.Result;

import java.util.List;

import l.z.c_2;
import l.z.e_2;
import l.z.m_2;

/**
 * The operation is named only by the action query value. The user is sent under the key "userid".
 */
public interface BacklogService {
    //获取待办列表
    @e_2
    @m_2("?action=GetPending")
    g.a.d_2<Result<List<BacklogEntity>>> getPending(@c_2("userid") String userid);
}
