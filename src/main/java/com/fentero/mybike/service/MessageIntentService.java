/*
 * Saves one message to the local inbox database on the IntentService worker thread. The TITLE,
 * CONTENT and TYPE extras become an Inbox row stamped with the current time, marked to notify and
 * unread, built the same way as in MessageJobService.
 */
package com.fentero.mybike.service;

import android.app.IntentService;
import android.content.Intent;

import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.InboxDao;

import java.util.Date;

public class MessageIntentService extends IntentService {
    public MessageIntentService() {
        super("MessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InboxDao inboxDao = AppDatabase.getInstance(MessageIntentService.this).inboxDao();
        // A null intent writes nothing; missing extras become null strings and type 0.
        if (intent != null) {
            String title = intent.getStringExtra("TITLE");
            String content = intent.getStringExtra("CONTENT");
            int mType = intent.getIntExtra("TYPE", 0);
            Inbox mInbox = new Inbox();
            mInbox.setTitle(title);
            mInbox.setContent(content);
            mInbox.setType(mType);
            mInbox.setDate(new Date().getTime());
            mInbox.setNotify(true);
            mInbox.setRead(false);
            inboxDao.insertMessage(mInbox);
        }
    }
}
