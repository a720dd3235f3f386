/*
 * Operations EndorseDetailFragment calls on its presenter: loading by id, signing, cancelling and
 * checking the sign state.
 */
package com.elnetra.work.ui.endorse.detail;

import com.elnetra.work.ui.base.Presenter;

public interface EndorseDetailPresenter extends Presenter<EndorseDetailView> {
    void signEndorse(String featureId);

    boolean checkSignState();

    void loadDetail(String featureId);

    void cancelEndorse();
}
