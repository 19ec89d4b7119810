/*
 * Turns an incoming broadcast into a system notification. It reads the message text and the group
 * id and name from the intent extras, builds a notification whose tap opens SplashActivity with
 * that group, and posts it under a fixed id.
 */
package sollarex.com.lingmoim.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import sollarex.com.lingmoim.R;
import sollarex.com.lingmoim.SplashActivity;
import sollarex.com.lingmoim.core.AppConstants;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing message falls back to the text "Got Voice".
        String message = (intent.getStringExtra("message")!=null)?intent.getStringExtra("message"):"Got Voice";

        // Missing group extras become empty strings, so SplashActivity always receives both keys
        // and never null.
        String groupId = (intent.getStringExtra("groupId") != null)?intent.getStringExtra("groupId"):"";
        String groupName = (intent.getStringExtra("groupName") != null) ? intent.getStringExtra("groupName") : "";


        Intent notificationIntent = new Intent(context,SplashActivity.class);
        notificationIntent.putExtra("groupId", groupId);
        notificationIntent.putExtra("groupName", groupName);
        // Vibration is 0 ms wait, 400 ms on, 250 ms off, 400 ms on. FLAG_UPDATE_CURRENT with
        // request code 0 overwrites the extras of an earlier matching pending intent, so a tap
        // carries the latest group.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.noti_icon)
                        .setContentTitle("Talk2You")
                        .setContentText(message)
                        .setLights(Color.RED, 1000, 1000)
                        .setVibrate(new long[]{0, 400, 250, 400})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT));
        // From Android 8 on, the notification shows only if this channel exists; IMApplication
        // creates it.
        builder.setChannelId(AppConstants.NOTIFICATION_CHANNEL_ID);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The constant id 1 makes each new push replace the previous notification rather than add
        // another.
        notificationManager.notify(1, builder.build());

    }

}
