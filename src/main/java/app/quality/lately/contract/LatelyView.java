/*
 * Callbacks the presenter uses to deliver the list or an error and to read the type.
 */
package app.quality.lately.contract;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface LatelyView extends BaseView {

    void showList(List<Object> items);

    void showError();

    int getLatelyType();

}
