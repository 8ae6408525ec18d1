/*
 * Dialog fragment that shows a title and a list of strings, both passed through its arguments
 * Bundle. When an item is tapped, it reports the item and its position to an optional
 * ItemClickCallback, then dismisses itself. onCreate reads the arguments back, onCreateView binds
 * the views with ButterKnife, sizes the list and attaches the adapter, and onDestroyView releases
 * the bindings.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.adapter.DialogListAdapter;

import java.util.ArrayList;

public class ListDialog extends BaseDialogFragment {

    private static final String KEY_LIST = "KEY_LIST";
    private static final String KEY_TITLE = "KEY_TITLE";

    @BindView(R.id.dialog_list_title)
    TextView dialogListTitle;
    @BindView(R.id.dialog_list_rcv)
    RecyclerView dialogListRcv;

    private ItemClickCallback callback;

    private Unbinder unbinder;
    private ArrayList<String> data;
    private String title;

    public interface ItemClickCallback {
        void onClick(String item, int position);
    }

    /**
     * The values go into the arguments Bundle rather than fields, so a fragment recreated by the
     * framework gets the same list and title back.
     */
    public static ListDialog newInstance(ArrayList<String> data, String title) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_LIST, data);
        args.putString(KEY_TITLE, title);

        ListDialog dialog = new ListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, data and title stay null.
        if (bundle != null) {
            data = bundle.getStringArrayList(KEY_LIST);
            title = bundle.getString(KEY_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        dialogListTitle.setText(title);

        // Large lists are shown at 85% of the screen size
        ViewGroup.LayoutParams layoutParams = dialogListRcv.getLayoutParams();
        // Lists of 10 or more items get both dimensions fixed at 85 percent; for example, a 1080
        // px wide screen gives a width of (int) 918.0 = 918. Lists of 9 or fewer keep the layout's
        // own size.
        if (data.size() > 9) {
            layoutParams.width = (int) (DisplayUtil.getPhoneWidth(activity) * 0.85);
            layoutParams.height = (int) (DisplayUtil.getPhoneHeight(activity) * 0.85);
            dialogListRcv.setLayoutParams(layoutParams);
        }

        DialogListAdapter adapter = new DialogListAdapter(data);
        dialogListRcv.setHasFixedSize(true);
        dialogListRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogListRcv.setAdapter(adapter);
        // The callback is optional, but the dialog is dismissed on every click whether or not one
        // is set.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (callback != null) {
                callback.onClick((String) adapter1.getItem(position), position);
            }
            getDialog().dismiss();
        });
        return view;
    }

    /**
     * The callback is not stored in the arguments, so a recreated dialog has none until it is set
     * again.
     */
    void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        removeThis(ListDialog.class);
    }
}
