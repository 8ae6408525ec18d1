/*
 * Connects HeadCameraFragment to its inflated layout. The constructor assigns six view fields by
 * id and routes clicks from the back button and the take-picture button to the fragment's onClick.
 * unbind nulls those fields and both listeners and throws if called a second time.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.fentero.mybike.view.CameraSurfaceView;

public class HeadCameraFragment_ViewBinding implements Unbinder {
    private HeadCameraFragment target;

    /**
     * view7f0903da holds the back button and view7f0900a0 the take-picture button, kept so unbind
     * can detach their listeners.
     */
    private View view7f0903da;
    private View view7f0900a0;

    public HeadCameraFragment_ViewBinding(final HeadCameraFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when the layout lacks the id or the view
        // has the wrong type.
        target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface_view, "field 'cameraSurfaceView'", CameraSurfaceView.class);
        target.cameraGroup = Utils.findRequiredViewAsType(source, R.id.camera_group, "field 'cameraGroup'", FrameLayout.class);
        // cameraTopGroup is a plain View, so no type check or cast is needed.
        target.cameraTopGroup = Utils.findRequiredView(source, R.id.camera_top_group, "field 'cameraTopGroup'");
        view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
        target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
        view7f0903da = view;
        // The debouncing listener ignores a rapid second tap, so a double tap pops the back stack
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cameraControlGroup = Utils.findRequiredViewAsType(source, R.id.camera_control_group, "field 'cameraControlGroup'", ConstraintLayout.class);
        target.cameraOverlay = Utils.findRequiredViewAsType(source, R.id.camera_overlay, "field 'cameraOverlay'", CircleOnCamera.class);
        // The take-picture button has no fragment field, so this binding alone keeps it.
        view = Utils.findRequiredView(source, R.id.camera_take_pic_btn, "method 'onClick'");
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HeadCameraFragment target = this.target;
        // A null target marks the bindings as cleared; nulling it first lets a repeat call be
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraSurfaceView = null;
        target.cameraGroup = null;
        target.cameraTopGroup = null;
        target.toolbarBackBtn = null;
        target.cameraControlGroup = null;
        target.cameraOverlay = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment.
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
    }
}
