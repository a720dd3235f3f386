package app.common.request.print;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.UploadData;
import com.elnetra.work.data.UploadFileData;
import com.elnetra.work.data.UploadWordData;

import l.z.c_2;
import l.z.e_2;
import l.z.m_2;

/**
 * All four uploads send "userid" and a String under "picfile". They differ only in action and
 * result type: UploadWordData, UploadData or UploadFileData.
 */
public interface UploadService {
    @e_2
    @m_2("?action=UploadWord")
    g.a.d_2<Result<UploadWordData>> uploadWord(@c_2("userid") String userid, @c_2("picfile") String picfile);

    @e_2
    @m_2("?action=UploadPic")
    g.a.d_2<Result<UploadData>> uploadPic(@c_2("userid") String userid, @c_2("picfile") String picfile);

    @e_2
    @m_2("?action=UploadFileconfirm")
    g.a.d_2<Result<UploadFileData>> uploadFileConfirm(@c_2("userid") String userid, @c_2("picfile") String picfile);

    @e_2
    @m_2("?action=UploadSignPic")
    g.a.d_2<Result<UploadData>> uploadSignPic(@c_2("userid") String userid, @c_2("picfile") String picfile);
}
