/*
 * Dialog for entering one repair item: its title, quantity, amount and note, plus a three-way
 * tyre-type choice for one case. newInstance packs the inputs into arguments, onCreate copies them
 * into fields, and onViewCreated fills the bound views and picks one of three modes from the title
 * text and pos. On confirm, onClick works out a tyre-type index from title (or from the radio
 * choice when pos is 0) and passes the title, field texts and that index to the callback. Confirm
 * leaves dismissal to the callback; cancel dismisses directly.
 */
package com.fentero.mybike.view.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

public class AddFixItemDialog extends BaseDialogFragment {

    /**
     * Keeps the inflated root, so onClick can resolve the checked radio button's id into a view.
     */
    private View view;
    private Unbinder unbinder;
    /**
     * Stays null until setCallback is called; while it is null, confirm does nothing and the
     * dialog stays open.
     */
    private ConfirmCallback callback;

    @BindView(R.id.dialog_add_fix_title)
    TextView dialogAddFixTitle;
    @BindView(R.id.dialog_add_fix_group)
    Group dialogAddFixGroup;
    @BindView(R.id.dialog_add_fix_radio_group)
    RadioGroup dialogAddFixRadioGroup;
    @BindView(R.id.dialog_add_fix_radio_btn_1)
    AppCompatRadioButton dialogAddFixRadioBtn1;
    @BindView(R.id.dialog_add_fix_radio_btn_2)
    AppCompatRadioButton dialogAddFixRadioBtn2;
    @BindView(R.id.dialog_add_fix_radio_btn_3)
    AppCompatRadioButton dialogAddFixRadioBtn3;
    @BindView(R.id.dialog_add_fix_quantity)
    EditText dialogAddFixQuantity;
    @BindView(R.id.dialog_add_fix_amount)
    EditText dialogAddFixAmount;
    @BindView(R.id.dialog_add_fix_note)
    EditText dialogAddFixNote;

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_QTY = "KEY_QTY";
    private static final String KEY_OPTION = "KEY_OPTION";
    private static final String KEY_AMOUNT = "KEY_AMOUNT";
    private static final String KEY_NOTE = "KEY_NOTE";

    private String title;
    private String qty;
    private String amount;
    private String note;
    private int option;
    /**
     * Stays -1 only when the dialog has no arguments at all; onCreate overwrites it with the
     * stored value otherwise.
     */
    private int pos = -1;

    /**
     * Use this instead of the constructor, so the values survive the fragment being recreated;
     * option is the tyre-type index 0, 1 or 2.
     */
    public static AddFixItemDialog newInstance(String title, String qty, int option, String amount, String note, int pos) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_QTY, qty);
        args.putInt(KEY_OPTION, option);
        args.putString(KEY_AMOUNT, amount);
        args.putString(KEY_NOTE, note);
        args.putInt("pos", pos);
        AddFixItemDialog fragment = new AddFixItemDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            qty = bundle.getString(KEY_QTY);
            option = bundle.getInt(KEY_OPTION, 0);
            amount = bundle.getString(KEY_AMOUNT);
            note = bundle.getString(KEY_NOTE);
            pos = bundle.getInt("pos");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_add_fix_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tyre items at pos 0 show a fixed rear-tyre heading instead of the passed title.
        if (title.contains("輪胎") && pos == 0) {
            dialogAddFixTitle.setText("輪胎 - 後輪");
        } else {
            dialogAddFixTitle.setText(title);
        }
        // An empty qty shows as 1.
        dialogAddFixQuantity.setText(qty.isEmpty() ? "1" : qty);
        dialogAddFixAmount.setText(amount);
        dialogAddFixNote.setText(note);

        // Three modes: a tyre at pos 0 fixes the quantity at 1 and shows the tyre-type group; a
        // title containing 保養 fixes the quantity at 1 and hides the group; anything else leaves
        // the quantity editable.
        if (title.contains("輪胎") && pos == 0) {
            dialogAddFixQuantity.setText("1");
            dialogAddFixQuantity.setEnabled(false);
            dialogAddFixGroup.setVisibility(View.VISIBLE);
            // option picks the radio button and rewrites title to the matching rear-tyre label;
            // for example, option 1 checks the second button and sets the title ending in 半熱熔胎. A
            // value outside 0–2 checks nothing and leaves title unchanged.
            switch (option) {
                case 0:
                    dialogAddFixRadioBtn1.setChecked(true);
                    title = "輪胎 - 後輪 (一般街胎)";
                    break;
                case 1:
                    dialogAddFixRadioBtn2.setChecked(true);
                    title = "輪胎 - 後輪 (半熱熔胎)";
                    break;
                case 2:
                    dialogAddFixRadioBtn3.setChecked(true);
                    title = "輪胎 - 後輪 (全熱熔胎)";
                    break;
            }
        } else if (title.contains("保養")) {
            dialogAddFixQuantity.setText("1");
            dialogAddFixQuantity.setEnabled(false);
            dialogAddFixGroup.setVisibility(View.GONE);
        } else {
            dialogAddFixQuantity.setEnabled(true);
            dialogAddFixGroup.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.dialog_add_fix_confirm_btn, R.id.dialog_add_fix_cancel})
    protected void onClick(View v) {
        // result starts at 0 and stays 0 for titles that match none of the checks below.
        int result = 0;
        switch (v.getId()) {
            case R.id.dialog_add_fix_confirm_btn:
                if (callback != null) {
                    // The index comes from the words in title: 一般 gives 0, 半熱 gives 1 and 全熱 gives
                    // 2, but only when 後輪 is also present.
                    if (title.contains("後輪") && title.contains("一般")) {
                        result = 0;
                    } else if (title.contains("後輪") && title.contains("半熱")) {
                        result = 1;
                    } else if (title.contains("後輪") && title.contains("全熱")) {
                        result = 2;
                    }
                    // At pos 0 the radio group wins: the checked button's position in the group
                    // becomes result and title is rebuilt to match. For example, if the user
                    // switches from the second button to the third, result becomes 2 and the title
                    // ends in 全熱熔胎.
                    if (pos == 0) {
                        result = dialogAddFixRadioGroup.indexOfChild(view.findViewById(dialogAddFixRadioGroup.getCheckedRadioButtonId()));
                        switch (result) {
                            case 0:
                                title = "輪胎 - 後輪 (一般街胎)";
                                break;
                            case 1:
                                title = "輪胎 - 後輪 (半熱熔胎)";
                                break;
                            case 2:
                                title = "輪胎 - 後輪 (全熱熔胎)";
                                break;
                        }
                    }
                    // The interface's pos parameter receives the tyre-type index, not the dialog's
                    // pos.
                    callback.onClick(getDialog(), title, dialogAddFixQuantity.getText().toString(), result, dialogAddFixAmount.getText().toString(), dialogAddFixNote.getText().toString());
                }
                break;
            case R.id.dialog_add_fix_cancel:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound views are cleared once the view is gone.
        unbinder.unbind();
        removeThis(AddFixItemDialog.class);
    }

    /**
     * Package-private, so only classes in this package can register the confirm handler.
     */
    void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * The implementation gets the Dialog so it can dismiss it after accepting the values.
     */
    public interface ConfirmCallback {
        void onClick(Dialog dialog, String item, String qty, int pos, String amount, String note);
    }
}
