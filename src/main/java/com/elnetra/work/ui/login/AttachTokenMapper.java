/*
 * Adapts a token string into the login user info given at construction: apply passes both to
 * LoginPresenterImpl.attachToken and emits that same object downstream in an RxJava chain.
 */
package com.elnetra.work.ui.login;

import com.elnetra.work.data.LoginUserInfoEntity;

import io.reactivex.functions.Function;

public final class AttachTokenMapper implements Function<String,LoginUserInfoEntity> {
    public final LoginUserInfoEntity userInfo;

    public AttachTokenMapper(LoginUserInfoEntity loginUserInfoEntity) {
        this.userInfo = loginUserInfoEntity;
    }

    /**
     * Every call returns the one instance held since construction.
     */
    public final LoginUserInfoEntity apply(String token) {
        LoginUserInfoEntity userInfo = this.userInfo;
        LoginPresenterImpl.attachToken(userInfo, token);
        return userInfo;
    }
}
