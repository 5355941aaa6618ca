package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses;

import android.app.Application;
import android.content.SharedPreferences;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.OpenAppAdManager;

/**
 * The application: holds the ad ids, the ad settings count and the onboarding flag, kept in
 * SharedPreferences so they outlive the process.
 */
public class MyAppConfig extends Application {
    public static MyAppConfig instance;
    private SharedPreferences preferences;

    public static MyAppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("my_app_config", MODE_PRIVATE);
        new OpenAppAdManager(this);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getAppId() { return get("appId"); }
    public void setAppId(String value) { put("appId", value); }

    public String getInterstitialId() { return get("interstitialId"); }
    public void setInterstitialId(String value) { put("interstitialId", value); }

    public String getInterstitialId2() { return get("interstitialId2"); }
    public void setInterstitialId2(String value) { put("interstitialId2", value); }

    public String getInterstitialId3() { return get("interstitialId3"); }
    public void setInterstitialId3(String value) { put("interstitialId3", value); }

    public String getInterstitialId4() { return get("interstitialId4"); }
    public void setInterstitialId4(String value) { put("interstitialId4", value); }

    public String getNativeId() { return get("nativeId"); }
    public void setNativeId(String value) { put("nativeId", value); }

    public String getBannerId() { return get("bannerId"); }
    public void setBannerId(String value) { put("bannerId", value); }

    public String getCollapsibleBannerId() { return get("collapsibleBannerId"); }
    public void setCollapsibleBannerId(String value) { put("collapsibleBannerId", value); }

    public String getAppOpenId() { return get("appOpenId"); }
    public void setAppOpenId(String value) { put("appOpenId", value); }

    public String getInterstitialIdSplash() { return get("interstitialIdSplash"); }
    public void setInterstitialIdSplash(String value) { put("interstitialIdSplash", value); }

    public int getCount() { return preferences.getInt("count", 0); }
    public void setCount(int value) { preferences.edit().putInt("count", value).apply(); }

    public boolean isOnBoardingCompleted() { return preferences.getBoolean("onBoardingCompleted", false); }
    public void setOnBoardingCompleted(boolean value) { preferences.edit().putBoolean("onBoardingCompleted", value).apply(); }
}
