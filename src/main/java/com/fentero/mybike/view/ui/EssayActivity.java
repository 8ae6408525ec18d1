/*
 * Shows a title and a web page loaded into a WebView, both taken from the intent extras that the
 * static startActivity helper puts under KEY_TITLE and KEY_URL. Views are bound in onCreate after
 * setContentView, and the cancel button finishes the activity.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseActivity;

public class EssayActivity extends BaseActivity
{

    @BindView(R.id.essay_title)
    TextView essayTitle;
    @BindView(R.id.essay_web_view)
    WebView essayWebView;

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL   = "KEY_URL";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay);
        ButterKnife.bind(this);

        // An extra that was never put comes back as null.
        String title = getIntent().getStringExtra(KEY_TITLE);
        String url = getIntent().getStringExtra(KEY_URL);

        essayTitle.setText(title);
        essayWebView.getSettings();
        // A transparent WebView lets the layout's own background show behind the page.
        essayWebView.setBackgroundColor(Color.TRANSPARENT);
        essayWebView.loadUrl(url);
    }

    @Override
    protected Toolbar getToolbar()
    {
        // This activity supplies no Toolbar to BaseActivity.
        return null;
    }

    @OnClick({
            R.id.toolbar_cancel_btn
    })
    protected void onClick(View view)
    {
        switch (view.getId())
        {
            // The only case, so the missing break causes no fall-through.
            case R.id.toolbar_cancel_btn:
                finish();
        }
    }

    /**
     * Callers should start the screen through this helper so the extra keys match what onCreate
     * reads.
     */
    public static void startActivity(Context context, String title, String url)
    {
        Intent intent = new Intent(context, EssayActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}
