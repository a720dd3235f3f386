/*
 * Static wrappers that forward alias binding and removal, and stopping or resuming push delivery,
 * to JPushInterface, each passing the App singleton as the context.
 */
package com.elnetra.work.app;

import cn.jpush.android.api.JPushInterface;

public class PushHelper {

    public static void deleteAlias(){
        JPushInterface.deleteAlias(App.getInstance(),100);
    }
    public static void setAlias(String userId) {
        JPushInterface.setAlias(App.getInstance(), 100, userId);

    }

    public static void stopPush(){
        JPushInterface.stopPush(App.getInstance());
    }

    public static void resumePush(){
        JPushInterface.resumePush(App.getInstance());
    }


}
