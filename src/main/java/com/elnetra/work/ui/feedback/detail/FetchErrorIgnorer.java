/*
 * Error consumer for fetchDetail that does nothing, so a failed load ends with no message or
 * callback.
 */
package com.elnetra.work.ui.feedback.detail;

import io.reactivex.functions.Consumer;

final class FetchErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
    public static final FetchErrorIgnorer instance = new FetchErrorIgnorer();
}
