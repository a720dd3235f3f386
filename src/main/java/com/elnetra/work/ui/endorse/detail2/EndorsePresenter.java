/*
 * Presenter contract for EndorseView: refreshing, loading a detail by id, and submitting a
 * signature with sign users.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface EndorsePresenter extends Presenter<EndorseView> {
    void refresh();

    void loadDetail(String endorseId);

    void submitSign(String signature, List signUsers);
}
