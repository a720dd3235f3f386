/*
 * Shared click listener that ignores every tap, used to switch off the expand area of organization
 * rows.
 */
package com.elnetra.work.ui.select.unit;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
