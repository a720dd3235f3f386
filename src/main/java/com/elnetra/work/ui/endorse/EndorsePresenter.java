/*
 * Declares the one call the endorse screen uses to request a page.
 */
package com.elnetra.work.ui.endorse;

import com.elnetra.work.ui.base.Presenter;

public interface EndorsePresenter extends Presenter<EndorseView> {

    void loadEndorses(String date, int type, int page);
}
