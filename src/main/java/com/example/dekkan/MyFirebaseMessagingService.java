/*
 * Turns incoming Firebase Cloud Messaging data messages into a system notification that opens
 * MainActivity with the message's type and type_id as extras. onMessageReceived pulls the text,
 * type, type_id and shop values from the data map and passes them to sendNotification.
 * sendNotification builds the tap intent, creates the channel on Android 8+, optionally loads a
 * large icon for the shop value, and posts the notification.
 */
package com.example.dekkan;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.velleren.dekkan.R;
import com.example.dekkan.ui.main.view.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;
import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, " Message Body: " + remoteMessage.getData());
            sendNotification(remoteMessage.getData().get("text"), remoteMessage.getData().get("type"), remoteMessage.getData().get("type_id"),remoteMessage.getData().get("shop"),getApplicationContext());

        }

    }

    public void sendNotification(String messageBody, String type,String typeId,String shop, Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("type_id", typeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int randomId = generateRandom();

        PendingIntent resultPendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE; the
        // random request code keeps taps from different messages from sharing one PendingIntent
        // whose extras UPDATE_CURRENT would overwrite.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(context, randomId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(context, randomId, intent, PendingIntent.FLAG_ONE_SHOT);

        }

        NotificationManager mNotificationManager = (NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        // Channels exist only from Android 8 onward; this ID must match the one given to the
        // builder below, and re-creating an existing channel leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel-01";
            String CHANNEL_NAME = "Channel Name";

            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setStyle(bigTextStyle)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent);

        if(shop!=null&&shop.length()>0) {
            try {
                // get() blocks until Glide finishes, which works because onMessageReceived runs
                // off the main thread; on a load error or interruption the trace is printed and
                // the notification is posted without a large icon.
                Bitmap bitmap = Glide.with(MyFirebaseMessagingService.this).asBitmap().load("https://media.example//" + shop).submit().get();
                mNotifyBuilder.setLargeIcon(bitmap);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // With a fixed ID, each new message replaces the notification already on screen instead of
        // adding another.
        int notificationId = 1;
        mNotificationManager.notify(notificationId, mNotifyBuilder.build());

    }

    public int generateRandom() {
        // nextInt(8999) yields 0 to 8998, so the result spans 1000 to 9998; for example 4321
        // becomes 5321.
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }
}
