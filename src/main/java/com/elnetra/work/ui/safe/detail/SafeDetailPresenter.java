/*
 * Contract for the safe-detail presenter: load, cancel, toggle the endorse list and upload reply
 * or validate signatures.
 */
package com.elnetra.work.ui.safe.detail;

import com.elnetra.work.ui.base.Presenter;

public interface SafeDetailPresenter extends Presenter<SafeDetailView> {

    void cancelEvent();

    void loadDetail(int eventId);

    void toggleEndorseList();

    void uploadReplySign(String s);

    void uploadValidateSign(String s);
}
