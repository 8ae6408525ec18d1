/*
 * Shows a title and a web page in a WebView like EssayActivity, but as a fragment inside
 * MainActivity. newInstance stores both values in the arguments bundle, onCreate reads them back,
 * and onCreateView binds the views before initView loads the page. The cancel button pops the
 * activity's fragment back stack instead of finishing anything.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

public class EssayFragment extends BaseFragment
{
    @BindView(R.id.essay_title)
    TextView essayTitle;
    @BindView(R.id.essay_web_view)
    WebView essayWebView;

    /**
     * Private keys with the same text as EssayActivity's, used only for this fragment's arguments.
     */
    private static String KEY_TITLE = "KEY_TITLE";
    private static String KEY_URL   = "KEY_URL";

    private String title;
    private String url;

    Unbinder unbinder;

    public static EssayFragment newInstance(String title, String url)
    {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        EssayFragment fragment = new EssayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments, title and url stay null and the WebView is handed a null URL.
        if (bundle != null)
        {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_essay, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView()
    {
        essayTitle.setText(title);
        essayWebView.getSettings();
        essayWebView.setBackgroundColor(Color.TRANSPARENT);
        essayWebView.loadUrl(url);
    }

    @OnClick({
            R.id.toolbar_cancel_btn
    })
    protected void onClick(View view)
    {
        // The cast assumes the host is MainActivity; another host would throw ClassCastException
        // on the first click.
        MainActivity activity = (MainActivity) mActivity;
        switch (view.getId())
        {
            case R.id.toolbar_cancel_btn:
                activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After unbind the view fields are null, so initView must not run again until the next
        // onCreateView.
        unbinder.unbind();
    }
}
