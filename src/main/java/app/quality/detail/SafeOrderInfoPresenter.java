package app.quality.detail;

import com.elnetra.work.ui.base.Presenter;

public interface SafeOrderInfoPresenter extends Presenter<SafeOrderInfoView> {

    void loadDetail();

    void deleteOrder();

    void submitApprove();

    /**
     * Lets the view show a message, such as a send-back reason, as a toast.
     */
    void showToast(String msg);

    void voidOrder();
}
