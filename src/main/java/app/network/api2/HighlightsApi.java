package app.network.api2;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionCount;
import com.elnetra.work.data.exhibition.ExhibitionCreate;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.data.exhibition.ExhibitionFileData;

import g.a.d_2;

import java.util.List;

import l.z.c_2;
import l.z.e_2;
import l.z.f_2;
import l.z.m_2;
import l.z.r;

public interface HighlightsApi {

    @f_2("Highlights/GetInitiateAndToDoCount")
    d_2<Result<ExhibitionCount>> getInitiateAndToDoCount(
            @r("sUnitId") String sUnitId
    );

    // 保存亮点库
    @m_2("highlights/highlightsEdit")
    d_2<Result<String>> editHighlights(@l.z.a ExhibitionCreate data);

    @e_2
    @m_2("highlights/highlightsDelete")
    d_2<Result<String>> deleteHighlights(
            @c_2("sId") String sId
    );

    // 亮点库列表
    @f_2("highlights/highlightsList")
    d_2<Result<ExhibitionFileData>> listHighlights(
            @r("sUnitId") String sUnitId,
            @r("sClassId") String sClassId
    );


    // 我发起的亮点库
    @f_2("highlights/highlightsListMine")
    d_2<Result<List<ExhibitionDetailData>>> listMyHighlights(
            @r("sUnitId") String sSubcontractId
    );

    // 待我审批的亮点库
    @f_2("highlights/highlightsListPending")
    d_2<Result<List<ExhibitionDetailData>>> listPendingHighlights(
            @r("sUnitId") String sSubcontractId
    );

    // 项目下亮点库分类
    @f_2("highlights/classList")
    d_2<Result<List<ExhibitionClass>>> listClasses(
            @r("sUnitId") String sUnitId
    );

    // 亮点库详情
    @f_2("highlights/highilghtsInfo")
    d_2<Result<ExhibitionDetailData>> getHighlightInfo(
            @r("sId") String sId
    );

    // 撤回审批
    @e_2
    @m_2("highlights/highlightsBack")
    d_2<Result<String>> backHighlights(
            @c_2("sId") String sId
    );


    // 签署审批
    @e_2
    @m_2("highlights/highlightsApprove")
    d_2<Result<String>> sign(
            @c_2("sId") String sId
    );
}
