/*
 * Shows one image from a Uri passed in the arguments in a zoomable PhotoView, with a cancel button
 * that pops the back stack. The flag argument decides whether a delete button appears, and only
 * FLAG_MODIFY shows it. Delete asks the topmost fix, wash or upgrade record detail screen in the
 * activity's fragment manager to drop its image, then closes the preview.
 */
package com.fentero.mybike.view.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PreviewImgFragment extends BaseFragment {
    private static final String KEY_FLAG = "KEY_FLAG";
    private static final String KEY_URI = "KEY_URI";
    /**
     * Values for the flag argument of newInstance; any value other than FLAG_MODIFY, including
     * null, hides the delete button.
     */
    static final String FLAG_MODIFY = "FLAG_MODIFY";
    static final String FLAG_DETAIL = "FLAG_DETAIL";
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.toolbar_del_btn)
    ImageButton toolbarDelBtn;
    private Unbinder unbinder;
    private FragmentManager fm;
    private String flag;
    private Uri uri;

    public static PreviewImgFragment newInstance(String flag, Uri uri) {
        Bundle args = new Bundle();
        args.putString(KEY_FLAG, flag);
        args.putParcelable(KEY_URI, uri);
        PreviewImgFragment fragment = new PreviewImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, flag and uri stay null, which means no image is set and the delete
        // button is hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString(KEY_FLAG);
            uri = bundle.getParcelable(KEY_URI);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_img, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mActivity must be a MainActivity; its fragment manager is used both to find the record
        // screen and to pop the back stack.
        fm = ((MainActivity) mActivity).getSupportFragmentManager();
        if (uri != null) {
            photoView.setImageURI(uri);
        }
        // Comparing on the constant avoids a NullPointerException when flag is null.
        if (FLAG_MODIFY.equals(flag)) {
            toolbarDelBtn.setVisibility(View.VISIBLE);
        } else {
            toolbarDelBtn.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick({R.id.toolbar_del_btn, R.id.toolbar_cancel_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_del_btn: {
                // With no uri, pressing delete does nothing and the preview stays open.
                if (uri != null) {
                    List<Fragment> fragments = fm.getFragments();
                    // Searches from the end, so the latest fix, wash or upgrade record screen gets
                    // deleteImg. If none is found, the preview still closes.
                    for (int i = fragments.size() - 1; i >= 0; i--) {
                        if (fragments.get(i) instanceof FixRecordDetailFragment) {
                            ((FixRecordDetailFragment) fragments.get(i)).deleteImg();
                            break;
                        } else if (fragments.get(i) instanceof WashRecordDetailFragment) {
                            ((WashRecordDetailFragment) fragments.get(i)).deleteImg();
                            break;
                        } else if (fragments.get(i) instanceof UpgradeRecordDetailFragment) {
                            ((UpgradeRecordDetailFragment) fragments.get(i)).deleteImg();
                            break;
                        }
                    }
                    fm.popBackStack();
                }
                break;
            }
            case R.id.toolbar_cancel_btn: {
                // Cancel closes the preview without touching any record screen.
                fm.popBackStack();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
