/*
 * Turns the cached-company lookup into the switch itself. The list it receives is ignored, and it
 * returns SwitchCompanyUtil's flow for the org id of the bean captured at construction. The raw
 * apply casts its input to a List and delegates to the typed one.
 */
package com.elnetra.work.ui.main.company;

import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.db.CacheCompanyTable;
import com.elnetra.work.db.SwitchCompanyUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class SwitchCompanyMapper<T, R> implements Function {
    public final Flowable<String> apply(List<CacheCompanyTable> o) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        return SwitchCompanyUtil.switchCompany(bean.getOrgid());
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

    SwitchCompanyMapper(OrgListBean companyEntity) {
        bean = companyEntity;
    }

    final OrgListBean bean;
}
