/*
 * RxJava function that gives the incoming list and the stored team entity to a static
 * SelectEditFragment method, then emits that same entity.
 */
package com.elnetra.work.ui.select;

import com.elnetra.work.data.CompanyTeamEntity;

import io.reactivex.functions.Function;

import java.util.List;

public final class TeamListMapper implements Function {
    public final CompanyTeamEntity companyTeamEntity;

    public TeamListMapper(CompanyTeamEntity companyTeamEntity) {
        this.companyTeamEntity = companyTeamEntity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        CompanyTeamEntity companyTeamEntity = this.companyTeamEntity;
        SelectEditFragment.access$1500(companyTeamEntity, (List) obj);
        return companyTeamEntity;
    }
}
