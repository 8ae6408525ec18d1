/*
 * Edits a store name and address carried as one string. newInstance stores the text in the
 * arguments, and onCreate splits it on a newline into store and address. onViewCreated then fills
 * the two EditText fields, and the confirm button joins the edited values back into the same
 * two-line form and hands it to the callback. Empty fields are written as "-" and read back as
 * empty, so the two halves of this round trip must change together. The callback is set through
 * setCallback and is not kept in the arguments.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

public class StoreModifyDialog extends BaseDialogFragment {

    /**
     * Key under which newInstance stores the combined "store\naddress" text that onCreate reads
     * back.
     */
    private static String KEY_CONTENT = "KEY_CONTENT";

    @BindView(R.id.dialog_store_modify_cancel_btn)
    TextView dialogStoreModifyCancelBtn;
    @BindView(R.id.dialog_store_modify)
    EditText dialogStoreModify;
    @BindView(R.id.dialog_store_modify_address)
    EditText dialogStoreModifyAddress;
    @BindView(R.id.dialog_modify_confirm_btn)
    Button dialogModifyConfirmBtn;
    Unbinder unbinder;

    public interface ConfirmCallback {
        void onClick(StoreModifyDialog dialog, String content);
    }

    /**
     * Held only by this instance and not in the arguments bundle, so each instance needs
     * setCallback. While it is null, confirm does nothing and the dialog stays open.
     */
    private ConfirmCallback callback;

    private String store = "";

    private String address = "";

    /**
     * Content is expected as two lines, store then address, which is the same shape onClick
     * produces on confirm.
     */
    public static StoreModifyDialog newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_CONTENT, content);

        StoreModifyDialog dialog = new StoreModifyDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getString with a default also returns "" when null was stored, so newInstance(null)
        // leaves both store and address empty.
        if (arguments != null) {
            // A line that is exactly "-" is read as empty, so the "-" written for an empty field comes
            // back as empty text. For example, "-\nRoad 5" gives store "" and address "Road 5".
            // Lines after the second are ignored.
            String[] contents = arguments.getString(KEY_CONTENT, "").split("\n");
            if (contents.length > 0) {
                store = "-".equals(contents[0]) ? "" : contents[0];
            }
            // A string with no newline yields one element, so address keeps its "" default.
            if (contents.length > 1) {
                address = "-".equals(contents[1]) ? "" : contents[1];
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_store_modify, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogStoreModify.setText(store);
        dialogStoreModifyAddress.setText(address);
    }

    @OnClick({R.id.dialog_store_modify_cancel_btn, R.id.dialog_modify_confirm_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_store_modify_cancel_btn: {
                // The dialog is dismissed only when it is shown as a dialog; when hosted as a
                // plain fragment, the cancel button does nothing.
                if (getShowsDialog()) {
                    getDialog().dismiss();
                }
                break;
            }
            case R.id.dialog_modify_confirm_btn: {
                 if (callback != null) {
                     StringBuffer contentBuf = new StringBuffer();
                     // For example, store "Bike Shop" with an empty address gives "Bike Shop\n-",
                     // and a dialog built from that string reads back store "Bike Shop" and
                     // address "".
                     contentBuf.append(dialogStoreModify.getText().toString().isEmpty() ? "-" : dialogStoreModify.getText().toString());
                     contentBuf.append("\n");
                     contentBuf.append(dialogStoreModifyAddress.getText().toString().isEmpty() ? "-" : dialogStoreModifyAddress.getText().toString());
                     // The dialog is passed along so the receiver can close it; this branch itself
                     // never dismisses after confirming.
                     callback.onClick(this, contentBuf.toString());
                 }
                break;
            }
        }
    }

    void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners. unbind throws if called twice, so it
        // must run exactly once per view created in onCreateView.
        unbinder.unbind();
        removeThis(StoreModifyDialog.class);
    }
}
