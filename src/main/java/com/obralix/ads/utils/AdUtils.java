package com.obralix.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AdUtils {
    private AdUtils() {
    }

    /** The id the ad SDKs log for a test device: MD5 of ANDROID_ID, upper case hex. */
    @SuppressLint("HardwareIds")
    public static String getDeviceHashedId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format("%032X", new BigInteger(1, digest)).toUpperCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the enabled id slots from a list such as "ADMOB-0,ADMOB-2" (remote ads_id_list_7, debug
     * default "ADMOB-2"): each ADMOB-n entry enables the n-th id of every place.
     */
    public static List<Integer> parseIndices(String value) {
        List<Integer> indices = new ArrayList<>();
        if (value == null) return indices;
        for (String item : value.split("[,;\\s]+")) {
            String entry = item.trim().toUpperCase(Locale.US);
            if (!entry.startsWith("ADMOB-")) continue;
            try {
                int index = Integer.parseInt(entry.substring("ADMOB-".length()));
                if (index >= 0 && !indices.contains(index)) indices.add(index);
            } catch (NumberFormatException ignored) {
            }
        }
        java.util.Collections.sort(indices);
        return indices;
    }

    /** Shows the ad view alone in the container. */
    public static void attachView(ViewGroup container, View adView) {
        if (container == null || adView == null) return;
        if (adView.getParent() == container) return;
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    /** After an ad view was taken out: the container hides once it holds no more than minChildren views. */
    public static void notifyChildRemoved(ViewGroup parent, int minChildren) {
        if (parent != null && parent.getChildCount() <= minChildren) {
            parent.setVisibility(View.GONE);
        }
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
