/*
 * Feedback screen that collects a mail address and a message, checks them locally and passes them
 * to FeedbackViewModel to send. onCreateView binds the views, takes the host activity's fragment
 * manager and registers the observers. Tapping send runs checkInfo before the view model call. The
 * view model's status and loading streams then drive the loading dialog and a success dialog,
 * whose listener pops this screen off the back stack.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.viewmodel.FeedbackViewModel;

public class FeedbackFragment extends BaseFragment {
    private FeedbackViewModel viewModel;
    /**
     * Fragment manager of the host activity, used for back navigation and for the success dialog;
     * the cast in onCreateView fails unless the host is MainActivity.
     */
    private FragmentManager fm;
    private Unbinder unbinder;
    @BindView(R.id.feedback_mail)
    EditText feedbackMail;
    @BindView(R.id.feedback_content_lab)
    TextView feedbackContentLab;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;

    public static FeedbackFragment newInstance() {
        // The bundle stays empty, so this fragment reads no caller arguments.
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);
        fm = ((MainActivity) mActivity).getSupportFragmentManager();
        setViewModel();
        return view;
    }

    private void setViewModel() {
        // The view model is scoped to this fragment, so it survives view recreation; observers use
        // the view lifecycle, so they are dropped at onDestroyView and added again on the next
        // onCreateView without piling up.
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        viewModel.getApiStatus().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess) {
                createSendDialog("信件已送出", "非常感謝您的意見與回饋，\n您的支持是我們成長的動力！", R.drawable.ic_sms_send);
            }
        });
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), showLoadingBean -> {
            if (showLoadingBean.isShow())
                showLoadingDialog(showLoadingBean.getContent());
            else
                dismissLoadingDialog();
        });
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_send_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                fm.popBackStack();
                break;
            case R.id.toolbar_send_btn:
                // checkInfo runs first, so invalid input always shows the error dialog;
                // isFastClick is checked only for valid input, and the request is sent only when
                // it returns true.
                if (checkInfo() && isFastClick())
                    viewModel.callFeedback(mActivity, feedbackMail.getText().toString(), feedbackContent.getText().toString());
                break;
        }
    }

    /**
     * Builds a numbered error list and shows it in one dialog, returning true only when the list
     * is empty; for example, an empty mail and an empty message give items 1 and 2, while a valid
     * mail with an empty message gives item 1. Mail format is checked only when the field is
     * non-empty.
     */
    private boolean checkInfo() {
        String errStr = "";
        int num = 1;
        if (feedbackMail.getText().toString().isEmpty()) {
            errStr += num++ +". 信箱欄位為必填\n";
        } else if (!Patterns.EMAIL_ADDRESS.matcher(feedbackMail.getText().toString()).matches()) {
            errStr += num++ +". 信箱欄位請輸入符合信箱格式\n";
        }

        if (feedbackContent.getText().toString().isEmpty())
            errStr += num+ ". 請告訴我們你想跟我們說的話";

        if (errStr.isEmpty())
            return true;
        ((BaseActivity) mActivity).createErrDialog("輸入錯誤", errStr);
        return false;
    }
    private void createSendDialog(String title, String subTitle, int res) {
        // The tag lookup stops a repeated success emission from stacking a second dialog while one
        // is still attached.
        if (fm.findFragmentByTag(ImgDialog.class.getSimpleName()) == null) {
            ImgDialog dialog = ImgDialog.newInstance(title, subTitle, res);
            dialog.setListener(() -> fm.popBackStack());
            dialog.show(fm, ImgDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }
}
