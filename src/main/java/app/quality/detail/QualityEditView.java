/*
 * Contract the edit presenter drives: it pushes the loaded detail and attachment rows to the
 * screen, and reads back the edited id and current form field values.
 */
package app.quality.detail;

import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface QualityEditView extends BaseView {

    void onSubmitSuccess();

    void showQualityDetail(QualityDetailEntity detail);

    void showAttachments(List<Object> attachmentList);

    String getProjectName();

    String getTitle();

    int getQualityId();

    String getClassifyContent();

    String getClassify();

    String getClassifyChild();
}
