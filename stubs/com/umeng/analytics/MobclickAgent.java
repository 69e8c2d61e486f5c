// Stand-in for the analytics SDK: no analytics server here, so each event is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i("MobclickAgent", event + ": " + value);
    }

    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "process killed");
    }
}
