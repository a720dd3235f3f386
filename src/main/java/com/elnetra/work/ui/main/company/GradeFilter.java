/*
 * Predicate that keeps organisations of grade 4 or lower and is shared as one stateless instance;
 * for example, grade 4 passes and grade 5 is dropped.
 */
package com.elnetra.work.ui.main.company;

import com.elnetra.work.data.http.OrgListBean;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class GradeFilter<T> implements Predicate<OrgListBean> {
    @Override
    public final boolean test(OrgListBean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getGrade() <= 4;
    }

    public static final GradeFilter INSTANCE = new GradeFilter();
}
