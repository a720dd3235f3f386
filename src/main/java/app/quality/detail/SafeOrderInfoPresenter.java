package app.quality.detail;

import com.elnetra.work.ui.base.Presenter;

public interface SafeOrderInfoPresenter extends Presenter<SafeOrderInfoView> {

    void loadDetail();

    void deleteOrder();

    void submitApprove();

    /**
     * Sends the order back with the given reason.
     */
    void backOrder(String reason);

    void voidOrder();
}
