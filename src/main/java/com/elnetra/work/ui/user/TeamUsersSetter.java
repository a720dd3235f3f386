package com.elnetra.work.ui.user;

import com.elnetra.work.data.CompanyTeamEntity;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Puts the filtered users into the given team and returns the team.
 */
public final class TeamUsersSetter implements Function {

    public final CompanyTeamEntity team;

    public TeamUsersSetter(CompanyTeamEntity team) {
        this.team = team;
    }

    /**
     * Writes the list into the single team held here and returns that same instance, so each
     * setter serves one team.
     */
    @Override
    public final Object apply(Object it) throws Exception {
        List users = (List) it;

        CompanyTeamEntity team = this.team;
        team.setTeamUserEntities(users);
        return team;
    }
}
