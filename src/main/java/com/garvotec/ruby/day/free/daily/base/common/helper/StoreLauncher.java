/*
 * Opens another app, its store listing or a web page. openAppOrStore tries the package's launch
 * intent and falls back to openStore, which goes through openMarketApp to the store app or else to
 * openWebStore. buildStoreUri supplies the address for both store paths.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;

public class StoreLauncher {

    public static void openAppOrStore(final String packageName){
        launchPackage(packageName, new Runnable() {
            @Override
            public void run() {
                openStore(packageName);
            }
        });
    }

    /**
     * Any exception while looking up or starting the launch intent hands control to onError.
     */
    public static void launchPackage(String packageName, Runnable onError){
        try {
            Intent intent = MoneyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            MoneyApplication.getAppContext().startActivity(intent);
        }catch (Exception e){
            onError.run();
        }
    }


    public static void openStore(String packageName){
        // An empty appId makes buildStoreUri build the address from the package name.
        openMarketApp("",packageName);
    }


    public static void openMarketApp(String appId,String packageName){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When the store app is installed, it is targeted by explicit class with a market URI.
            // Without it, or if that activity is missing, the web listing is opened instead.
            if(DensityUtils.isAppInstalled("com.android.vending")){
                intent.setData(buildStoreUri(appId,packageName,false));
                intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
                MoneyApplication.getAppContext().startActivity(intent);
            }else {
                openWebStore(appId, packageName);
            }
        }catch (ActivityNotFoundException anfe){
            openWebStore(appId, packageName);
        }
    }

    public static void openWebStore(String appId,String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(buildStoreUri(appId,packageName,true));
        // The web intent starts only when some activity can handle it; otherwise nothing happens.
        if (intent.resolveActivity(MoneyApplication.getAppContext().getPackageManager()) != null) {
            MoneyApplication.getAppContext().startActivity(intent);
        }

    }

    public static Uri buildStoreUri(String appId, String packageName, boolean httpFormat){
        Uri uri;
        if (!TextUtils.isEmpty(appId)) {
            uri =  Uri.parse(appId);
        } else {
            if (httpFormat) {
                uri =  Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            } else {
                uri =  Uri.parse("market://details?id=" + packageName);
            }
        }
        return uri;
    }

    public static void openUri(Context context, Uri uri){
        // Any failure to start the view is ignored, and the caller gets no signal.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){ }
    }


    public static void openFacebookGroup(Context context) {
        if(DensityUtils.isAppInstalled("com.facebook.katana")){
            try{
                String facebookGroupId = "0000000000000000";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("fb://group/" + facebookGroupId));
                context.startActivity(intent);
            }catch (Exception e){
                String facebookUrl = "https://www.facebook.com/groups/0000000000000000";
                openUri(context,Uri.parse(facebookUrl));
            }
        }else {
            String facebookUrl = "https://www.facebook.com/groups/0000000000000000";
            openUri(context,Uri.parse(facebookUrl));
        }
    }
}
