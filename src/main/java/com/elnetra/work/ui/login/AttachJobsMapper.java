/*
 * Adapts a list of company jobs into the login user info given at construction: apply passes both
 * to LoginPresenterImpl.attachJobs and then emits that same user info object as the next value in
 * an RxJava chain.
 */
package com.elnetra.work.ui.login;

import com.elnetra.work.data.CompanyJobsBean;
import com.elnetra.work.data.LoginUserInfoEntity;

import io.reactivex.functions.Function;

import java.util.List;

public final class AttachJobsMapper implements Function<List<CompanyJobsBean>,LoginUserInfoEntity> {
    public final LoginUserInfoEntity userInfo;

    public AttachJobsMapper(LoginUserInfoEntity loginUserInfoEntity) {
        this.userInfo = loginUserInfoEntity;
    }

    /**
     * Returns the instance held since construction, not a new one, so every emission from this
     * mapper is the same object.
     */
    public final LoginUserInfoEntity apply(List<CompanyJobsBean> jobs) {
        LoginUserInfoEntity userInfo = this.userInfo;
        LoginPresenterImpl.attachJobs(userInfo, jobs);
        return userInfo;
    }
}
