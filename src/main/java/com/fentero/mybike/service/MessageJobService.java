/*
 * Queues inbox-saving work through JobIntentService. enqueueWork hands an intent to the system
 * queue, and onHandleWork later runs on a background thread, where it turns the TITLE, CONTENT and
 * TYPE extras into one unread Inbox row with notify set and the current epoch-millisecond date.
 */
package com.fentero.mybike.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.InboxDao;

import java.util.Date;

public class MessageJobService extends JobIntentService {
    /**
     * Every enqueue for this service must use this same id, because JobIntentService needs one job
     * id per service class.
     */
    static final int JOB_ID = 9999;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MessageJobService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        InboxDao inboxDao = AppDatabase.getInstance(MessageJobService.this).inboxDao();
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
