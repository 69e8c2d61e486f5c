// Stand-in for the ad SDK's store helpers: opens the app's store page.
package com.perfectgames.mysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Util {

    public static boolean isGoogleMarketExisted(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void invokeURLOnMarket(Context context, String packageName) {
        view(context, "market://details?id=" + packageName);
    }

    public static void invokeURLOnWeb(Context context, String packageName) {
        view(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    static void view(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
