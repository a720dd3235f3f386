/*
 * The Application stores itself in a static field during onCreate and initialises the database,
 * image, download and key-value libraries there. The login fields are public and can also be
 * reached through their getters and setters.
 */
package com.elnetra.work.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 应用入口：保存全局实例和当前登录信息（登录、自动登录、岗位切换时写入）。
 */
public class App extends Application {

    private static App instance;

    public LoginEntity loginEntity;

    public LoginUserInfoEntity loginUserInfoEntity;

    public static App getInstance() {
        return instance;
    }

    public LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public void setLoginEntity(LoginEntity loginEntity) {
        this.loginEntity = loginEntity;
    }

    public LoginUserInfoEntity getLoginUserInfoEntity() {
        return loginUserInfoEntity;
    }

    public void setLoginUserInfoEntity(LoginUserInfoEntity loginUserInfoEntity) {
        this.loginUserInfoEntity = loginUserInfoEntity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the library setup, so getInstance is non-null for the setup
        // calls that follow. getInstance returns null before onCreate runs.
        instance = this;
        FlowManager.init(this);
        Fresco.initialize(this);
        FileDownloader.setup(this);
        // Hawk is built with NoEncryption, so values are stored in its serialised form without an
        // encryption step.
        com.orhanobut.hawk.Hawk.init(this).setEncryption(new com.orhanobut.hawk.NoEncryption()).build();
    }
}
