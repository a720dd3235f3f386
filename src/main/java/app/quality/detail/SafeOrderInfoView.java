/*
 * Contract the detail presenter drives: header detail, list items and button flags (1 shows a
 * button), plus callbacks for delete, approve and void success; getQualityId supplies the order
 * id.
 */
package app.quality.detail;

import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface SafeOrderInfoView extends BaseView {

    void showItems(List<Object> items);

    void showQualityDetail(QualityDetailEntity detail);

    void setButtonVisibility(int modify, int approve, int cancle, int delete);

    void onDeleteSuccess();

    void onApproveSuccess();

    void onVoidSuccess();

    void notifyDataChanged();

    int getQualityId();
}
