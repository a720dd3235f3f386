/*
 * Edit presenter contract: load existing data, submit the form, and add titled attachments.
 */
package app.quality.detail;

import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface QualityEditPresenter extends Presenter<QualityEditView> {

    void loadData();

    void submitReply();

    void addAttachments(String title, List attachments);

}
