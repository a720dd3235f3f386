/*
 * Receives push broadcasts and either logs them or, when the user opens a notification, navigates
 * to a detail screen. Registration, custom-message and notification-received actions only build a
 * log line, and any other action is logged as unhandled. For an opened notification it parses type
 * and id from the JSON extra. It then fills a ZTFragmentActivity builder, flagged for a new task,
 * with a fragment, arguments, title and host activity chosen by type, and starts it.
 */
package com.elnetra.work.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.endorse.detail.EndorseDetailFragment;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;

import app.quality.detail.SafeOrderInfoFragment;
import app.ui.timepicker.WageFragment;

public class PushServer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the opened branch checks bundle for null. The registration and message branches
        // call getString on it directly, so they need extras to be present.
        Bundle bundle = intent.getExtras();
        Log.d("PushServer", "onReceive - " + intent.getAction());

        String printString;
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            printString = "[MyReceiver] 接收Registration Id : " + regId;

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            printString = "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            printString = "收到了通知";

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            Log.d("PushServer", "用户点击打开了通知");

            if (bundle != null) {
                //  打开自定义的Activity
                String paramString = bundle.getString("cn.jpush.android.EXTRA", bundle.getString("cn.jpush.android.EXTRA"));

                JSONObject paramJobj = null;
                Integer typeValue = null;
                try {
                    paramJobj = JSON.parseObject(paramString);
                    typeValue = paramJobj == null ? null : paramJobj.getInteger("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (typeValue == null) {
                    return;
                }
                // id defaults to 0 when absent. getInteger returns null, unboxing it throws, and
                // the catch logs the error, leaving id at 0.
                int id = 0;
                try {
                    id = paramJobj.getInteger("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // type has no such fallback, so a missing or unreadable type ends handling
                // without navigation.
                int type = typeValue;

                ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
                builder.newTask();

                Intent newIntent = new Intent();
                // 跳转
                Bundle arg = new Bundle();
                // arg reaches the builder only in cases 1 and 4. The other cases pass id through
                // builder.putInt instead.
                arg.putInt("id", id);
                // Types 1 and 4 share the supervision detail fragment, with key_type 0 and 1.
                // Types 2 and 8 share the punishment detail. Types 5, 6 and 7 open
                // SafeOrderInfoFragment with quality_type 2, 1 and 4, without naming an activity.
                // Example: type 6 with id 42 opens SafeOrderInfoFragment with id 42 and
                // quality_type 1.
                switch (type) {
                    case 1:
                        // 安全督导
                        arg.putInt("key_type", 0);
                        builder.arguments(arg);
                        builder.fragment(SafeSupervisionDetailFragment.class);
                        builder.putString("title", "安全督导");
                        builder.activity(SafeSupervisionCreateActivity.class);
                        break;
                    case 2:
                    case 8:
                        // 处罚单
                        builder.putInt("id", id);
                        builder.fragment(RewardPunishDetailFragment.class);
                        builder.putString("title", context.getString(R.string.safe_punish_title));
                        builder.activity(SafeSupervisionCreateActivity.class);
                        break;
                    case 3:
                        // 背书文件

                        builder.putInt("id", id);
                        builder.fragment(EndorseDetailFragment.class);
                        builder.putString("title", context.getString(R.string.endorse_file_title));
                        builder.activity(SafeSupervisionCreateActivity.class);
                        break;
                    case 4:
                        // 质量督导
                        arg.putInt("key_type", 1);
                        builder.arguments(arg);
                        builder.fragment(SafeSupervisionDetailFragment.class);
                        builder.putString("title", "质量督导");
                        builder.activity(SafeSupervisionCreateActivity.class);
                        break;
                    case 5:
                        builder.fragment(SafeOrderInfoFragment.class);
                        builder.putInt("id", id);
                        builder.putInt("quality_type", 2);
                        break;
                    case 6:
                        builder.fragment(SafeOrderInfoFragment.class);
                        builder.putInt("id", id);
                        builder.putInt("quality_type", 1);
                        break;
                    case 7:
                        builder.fragment(SafeOrderInfoFragment.class);
                        builder.putInt("id", id);
                        builder.putInt("quality_type", 4);
                        break;
                    case 11:
                        builder.fragment(WageFragment.class);

                        builder.activity(ZTFragmentActivity.class);
                        builder.hideTitle();
                        break;
                    // For an unlisted type such as 9, nothing beyond newTask is set on the
                    // builder, but start still runs.
                    default:
                        break;
                }

                builder.start();
            }
            // Returns so that the opened action skips the log line at the end, which only the
            // other branches reach.
            return;
        } else {
            printString = "Unhandled intent - " + intent.getAction();
        }

        Log.d("PushServer", printString);

    }
}
