/*
 * Builds and shows a bottom sheet menu from a layout with gallery, camera, edit, delete and cancel
 * rows. The flags and title decide which rows stay visible and get 24dp icons. Each action row
 * reports its TAG_ constant to the ClickCallback and then closes the sheet, while cancel only
 * closes it. Because it creates and shows a dialog, create must run on the UI thread.
 */
package com.fentero.mybike.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentero.mybike.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDialogUtil {
    /**
     * These strings are what ClickCallback.onClick receives, so callers compare against them to
     * tell which row was tapped.
     */
    public static final String TAG_GALLERY = "TAG_GALLERY";
    public static final String TAG_CAMERA = "TAG_CAMERA";
    public static final String TAG_EDIT = "TAG_EDIT";
    public static final String TAG_DEL = "TAG_DEL";


    public static void create(Context context, boolean isEdit, boolean isGallery, String title, ClickCallback callback) {
        final BottomSheetDialog dialog;



        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
        // The 10dp margin goes on the inflated root's layout params, because inflating with a null
        // parent gives the root none.
        int margin = DisplayUtil.convertDpToPx(context, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        dialogView.setLayoutParams(params);

        TextView tvGallery = dialogView.findViewById(R.id.bottom_sheet_gallery);
        TextView tvCamera = dialogView.findViewById(R.id.bottom_sheet_camera);
        TextView tvEdit = dialogView.findViewById(R.id.bottom_sheet_edit);
        TextView tvDel = dialogView.findViewById(R.id.bottom_sheet_del);
        TextView tvCancel = dialogView.findViewById(R.id.bottom_sheet_cancel);

        // Icons are sized with setBounds because setCompoundDrawables uses each drawable's bounds
        // as given; the padding of 32 is in pixels, not dp.
        int dp = DisplayUtil.convertDpToPx(context, 24);
        if (isGallery) {
            tvGallery.setVisibility(View.VISIBLE);
            tvCamera.setVisibility(View.VISIBLE);
            Drawable delDrawable1 = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
            Drawable delDrawable2 = ContextCompat.getDrawable(context, R.drawable.ic_camera);
            delDrawable1.setBounds(0, 0, dp, dp);
            delDrawable2.setBounds(0, 0, dp, dp);
            tvGallery.setCompoundDrawables(delDrawable1, null, null, null);
            tvCamera.setCompoundDrawables(delDrawable2, null, null, null);
            tvGallery.setCompoundDrawablePadding(32);
            tvCamera.setCompoundDrawablePadding(32);
        } else {
            tvGallery.setVisibility(View.GONE);
            tvCamera.setVisibility(View.GONE);
        }
        if (isEdit) {
            Drawable editDrawable = ContextCompat.getDrawable(context, R.drawable.ic_fix_record);
            editDrawable.setBounds(0, 0, dp, dp);
            tvEdit.setCompoundDrawables(editDrawable, null, null, null);
            tvEdit.setCompoundDrawablePadding(32);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        // Only the delete row depends on title, and only on whether it is empty; title must not be
        // null, and its text is not put into any view here.
        if (!title.isEmpty()) {
            Drawable delDrawable = ContextCompat.getDrawable(context, R.drawable.ic_del_red);
            delDrawable.setBounds(0, 0, dp, dp);
            tvDel.setCompoundDrawables(delDrawable, null, null, null);
            tvDel.setCompoundDrawablePadding(32);
        } else {
            tvDel.setVisibility(View.GONE);
        }


        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
        // Cancel dismisses without calling the callback, so callers get no event for it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Hidden rows still get listeners, but a GONE view cannot be tapped.
        tvGallery.setOnClickListener(new Listener(TAG_GALLERY, callback, dialog));
        tvCamera.setOnClickListener(new Listener(TAG_CAMERA, callback, dialog));
        tvEdit.setOnClickListener(new Listener(TAG_EDIT, callback, dialog));
        tvDel.setOnClickListener(new Listener(TAG_DEL, callback, dialog));
    }

    /**
     * One click handler per row, carrying that row's tag, the caller's callback and the dialog to
     * close.
     */
    private static class Listener implements View.OnClickListener {
        private String tag;
        private ClickCallback callback;
        private BottomSheetDialog dialog;

        private Listener(String tag, ClickCallback callback, BottomSheetDialog dialog) {
            this.tag = tag;
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // An exception thrown by the callback skips the dismiss and leaves the sheet open.
            callback.onClick(tag);
            dialog.dismiss();
        }
    }

    public interface ClickCallback {
        void onClick(String tag);
    }
}
