/*
 * Lets the presenter hand a loaded page of endorse entries back to the screen.
 */
package com.elnetra.work.ui.endorse;

import com.elnetra.work.data.EndorseEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface EndorseView extends BaseView {

    void showEndorses(List<EndorseEntity> endorses);
}
