/*
 * Reinitialises DBFlow's FlowManager with the application and maps the incoming switch result to
 * an empty string; the raw apply casts its argument and delegates to the typed one.
 */
package com.elnetra.work.ui.main.company;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.app.App;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class DatabaseResetMapper<T, R> implements Function {
    public final String apply(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        FlowManager.init(App.getInstance());
        return "";
    }

    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }

    public static final DatabaseResetMapper INSTANCE = new DatabaseResetMapper();
}
