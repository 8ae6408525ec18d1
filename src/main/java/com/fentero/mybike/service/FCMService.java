/*
 * Turns Firebase data messages into a local notification and an inbox entry. A message is used
 * only if its data map is non-empty, the user is logged in and isOpenOilChangeSwitch is true. The
 * getOilIndex value picks the data key for the body and "title" gives the title. The pair is shown
 * through AlarmUtil and then queued to MessageJobService to be saved.
 */
package com.fentero.mybike.service;

import android.content.Intent;

import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {
    private SharedPreferencesUtil sp;

    public FCMService() {
        sp = SharedPreferencesUtil.getInstance();
    }

    @Override
    public void onNewToken(String s) {
        // The token only goes to the superclass; nothing in this class stores or sends it.
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getData().size() > 0) {
            if (!sp.isLogin())
                return;
            if (!sp.isOpenOilChangeSwitch())
                return;

            String body;
            int index = sp.getOilIndex();
            String title = remoteMessage.getData().get("title");

            // Indexes 0 to 7 each read their own key, and any other index reads "body"; for
            // example, index 2 reads "cpc98" and index 9 reads "body".
            switch (index) {
                case 0:
                    body = remoteMessage.getData().get("cpc92");
                    break;
                case 1:
                    body = remoteMessage.getData().get("cpc95");
                    break;
                case 2:
                    body = remoteMessage.getData().get("cpc98");
                    break;
                case 3:
                    body = remoteMessage.getData().get("cpcd");
                    break;
                case 4:
                    body = remoteMessage.getData().get("fpcc92");
                    break;
                case 5:
                    body = remoteMessage.getData().get("fpcc95");
                    break;
                case 6:
                    body = remoteMessage.getData().get("fpcc98");
                    break;
                case 7:
                    body = remoteMessage.getData().get("fpccd");
                    break;
                default:
                    body = remoteMessage.getData().get("body");
                    break;
            }

            // A missing or blank body or title drops the message before anything is shown or
            // saved.
            if (body == null || body.isEmpty())
                return;

            if (title == null || title.isEmpty())
                return;

            AlarmUtil.showNotification(this, MainActivity.class, title, body);

            Intent messageIntent = new Intent(this, MessageIntentService.class);
            // These extra keys must match the ones MessageJobService.onHandleWork reads.
            messageIntent.putExtra("TYPE", 0);
            messageIntent.putExtra("TITLE", title);
            messageIntent.putExtra("CONTENT", body);
            MessageJobService.enqueueWork(getApplicationContext(), messageIntent);
        }
    }
}
