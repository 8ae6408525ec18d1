/*
 * Lets the user pick a fuel company and a fuel product from fixed popup lists, and hands the pair
 * back as one space-joined string. newInstance puts a starting value into the arguments, onCreate
 * reads it, and once onCreateView has bound the views, initView splits it into the two text
 * fields. Tapping either field opens a popup list that writes the chosen item into that field. The
 * confirm button passes the joined pair to the callback set through setCallback, the cancel button
 * dismisses the dialog, and onDestroyView releases the bindings.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

public class OilModifyDialog extends BaseDialogFragment {
    /**
     * Key under which newInstance stores the starting text and onCreate reads it back.
     */
    private static String KEY_CONTENT = "KEY_CONTENT";
    /**
     * Starting "company product" text; onCreate falls back to an empty string when the bundle
     * lacks the key.
     */
    private String content;
    /**
     * Receives the confirmed result; while it is null the confirm button does nothing.
     */
    private ConfirmCallback callback;

    public interface ConfirmCallback {
        void onClick(OilModifyDialog dialog, String result);
    }

    /**
     * Putting the text into the arguments bundle makes it available to onCreate.
     */
    public static OilModifyDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        OilModifyDialog dialog = new OilModifyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @BindView(R.id.dialog_oil_modify_company)
    TextView dialogOilModifyCompany;
    @BindView(R.id.dialog_oil_modify_product)
    TextView dialogOilModifyProduct;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString(KEY_CONTENT, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_oil_modify, container, false);
        // Binding has to come before initView, which writes into the bound text fields.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Splits content on single spaces, so "A B" gives company A and product B. Any other number of
     * parts, such as "A B C", leaves both fields as the layout set them, and empty content clears
     * both.
     */
    private void initView() {
        if (content.isEmpty()) {
            dialogOilModifyCompany.setText("");
            dialogOilModifyProduct.setText("");
        } else {
            String[] contentArr = content.split(" ");
            if (contentArr.length == 2) {
                dialogOilModifyCompany.setText(contentArr[0]);
                dialogOilModifyProduct.setText(contentArr[1]);
            }
        }
    }

    /**
     * Dispatches on the view id: the two fields open their pick lists, cancel closes the dialog,
     * and confirm checks the fields and reports them.
     */
    @OnClick({R.id.dialog_oil_modify_company, R.id.dialog_oil_modify_product, R.id.dialog_oil_modify_cancel_btn, R.id.dialog_modify_confirm_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_oil_modify_company:
                createListWindow(dialogOilModifyCompany, new String[]{"中油", "台塑"});
                break;
            case R.id.dialog_oil_modify_product:
                createListWindow(dialogOilModifyProduct, new String[]{"92無鉛汽油", "95無鉛汽油", "98無鉛汽油", "柴油"});
                break;
            case R.id.dialog_oil_modify_cancel_btn:
                // getDialog only has a dialog while the fragment is shown as one, so the check
                // guards the dismiss call.
                if (getShowsDialog()) {
                    getDialog().dismiss();
                }
                break;
            case R.id.dialog_modify_confirm_btn:
                if (callback != null) {
                    // Both fields must hold a choice; otherwise a toast is shown and the callback
                    // is not called.
                    if (dialogOilModifyProduct.getText().toString().isEmpty() || dialogOilModifyCompany.getText().toString().isEmpty()) {
                        Toast.makeText(getContext(), "請選擇欄位選項", Toast.LENGTH_LONG).show();
                    } else {
                        // Joins with one space, the form initView splits, so passing this result
                        // back to newInstance refills both fields.
                        callback.onClick(OilModifyDialog.this, dialogOilModifyCompany.getText().toString() + " " + dialogOilModifyProduct.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a popup list anchored to the given field, as wide as that field and shifted 10 pixels
     * down.
     */
    private void createListWindow(final TextView textView, final String[] data) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());

        listPopupWindow.setWidth(textView.getMeasuredWidth());
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        listPopupWindow.setAnchorView(textView);
        listPopupWindow.setVerticalOffset(10);

        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the field to fill by the anchor's id; any anchor other than the company
                // field writes into the product field.
                if (textView.getId() == R.id.dialog_oil_modify_company) {
                    dialogOilModifyCompany.setText(data[position]);
                } else {
                    dialogOilModifyProduct.setText(data[position]);
                }
                // Closing the popup after a pick is left to this listener; each tap on a field
                // builds a new popup.
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the click listeners and clears the bound fields; a second unbind on the same
        // binding throws.
        unbinder.unbind();

        // Runs after the views are released, passing this class to the inherited removeThis.
        removeThis(OilModifyDialog.class);
    }
}
