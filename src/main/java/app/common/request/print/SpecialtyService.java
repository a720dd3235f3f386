package app.common.request.print;

import com.elnetra.work.data.Result;
import com.elnetra.work.db.QualityTypeTable;

import java.util.List;

import g.a.d_2;
import l.z.c_2;
import l.z.e_2;
import l.z.m_2;

/**
 * The two specialty calls send no parameters and, unlike the rest, carry no e_2.
 */
public interface SpecialtyService {
    @m_2("?action=GetSpecialtyUpdatetime")
    d_2<Result<String>> getSpecialtyUpdateTime();

    @m_2("?action=GetSpecialty")
    d_2<Result<List<QualityTypeTable>>> getSpecialty();


    /**
     * The annotation order differs from other methods; order does not change their meaning.
     */
    @m_2("?action=GetPrintUrl")
    @e_2
    d_2<Result<String>> getPrintUrl(@c_2("type") int type, @c_2("id") int id);
}
