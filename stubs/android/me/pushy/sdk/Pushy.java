/*
 * Stand-in for the Pushy push SDK, whose service needs Pushy's servers, which can't be had here.
 * It hands out a device token and keeps it until unregistered; no push arrives through it
 * (a push is the "pushy.me" broadcast that PushReceiver is registered for).
 */
package me.pushy.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Pushy {
    private static final String PREFERENCES = "pushy";
    private static final String TOKEN = "token";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The real SDK starts its push listener here; there is no push server to listen to. */
    public static void listen(Context context) {
    }

    public static boolean isRegistered(Context context) {
        return preferences(context).contains(TOKEN);
    }

    public static String register(Context context) {
        String token = UUID.randomUUID().toString().replace("-", "");
        preferences(context).edit().putString(TOKEN, token).commit();
        return token;
    }

    public static void unregister(Context context) {
        preferences(context).edit().remove(TOKEN).commit();
    }
}
