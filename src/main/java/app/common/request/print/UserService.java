package app.common.request.print;

import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.data.UnreadMessageEntity;
import com.elnetra.work.db.CacheCompanyTable;

import java.util.List;

import l.z.c_2;
import l.z.e_2;
import l.z.m_2;

//用户相关请求
public interface UserService {

    //获取用户未完成的信息个数
    @e_2
    @m_2("?action=UnfinishedMsgCount")
    g.a.d_2<Result<UnreadMessageEntity>> getUnfinishedMsgCount(@c_2("userid") String userid, @c_2("companyid") int companyid);

    /**
     * userid is an int here, while every other call sends it as a String.
     */
    @e_2
    @m_2("?action=CompanyList")
    g.a.d_2<Result<List<CacheCompanyTable>>> getCompanyList(@c_2("userid") int userid);

    /**
     * This action name is lowercase, unlike the others; keep it as written.
     */
    @e_2
    @m_2("?action=userinfo")
    g.a.d_2<Result<LoginUserInfoEntity>> getUserInfo(@c_2("userid") String userid);

    @e_2
    @m_2("?action=PassEdit")
    g.a.d_2<Result<String>> editPassword(@c_2("userid") String userid, @c_2("password") String password);

    /**
     * wronguserid is an int and wrongByid a String; keep the key casing "wrongByid" exactly.
     */
    @e_2
    @m_2("?action=AddWrong")
    g.a.d_2<Result<Integer>> addWrong(@c_2("wronguserid") int wronguserid, @c_2("wrongByid") String wrongByid, @c_2("detail") String detail);
}
