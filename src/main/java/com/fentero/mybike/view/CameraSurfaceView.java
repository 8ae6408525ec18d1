/*
 * A SurfaceView that hosts the camera preview and hands all camera work to CameraUtil through the
 * surface lifecycle. The constructor reads the screen size, registers the view as its holder's
 * callback and sets the preview orientation. The surface callbacks then set the order:
 * surfaceCreated opens camera 0 with the screen size, surfaceChanged starts the preview on the
 * holder, and surfaceDestroyed releases the camera.
 */
package com.fentero.mybike.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.fentero.mybike.utils.CameraUtil;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

    private SurfaceHolder holder;
    private Camera camera;
    private int screenWidth;
    private int screenHeight;
    private Context context;


    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Fills screenWidth and screenHeight, which surfaceCreated later passes to the camera.
        getScreenMetrix();
        init();

    }

    /**
     * 当SurfaceView被创建 surfaceCreated()
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //打开摄像头
        CameraUtil.openCamera(0,30,screenWidth,screenHeight);
    }

    /**
     * 当SurfaceView被改变 surfaceChanged()
     * 在surfaceCreated()方法后运行,初始化图像预览
     * 在surfaceHolder初始化,surfaceView的大小、格式、相对于显示屏的位置发生改变
     * 应该立即调用surfaceView的surfaceChanged()来设置预览
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraUtil.startPreviewDisplay(holder);
    }

    /**
     * 当SurfaceView被销毁
     * 在surfaceDestroyed()方法释放所有摄像头资源
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The stored holder is cleared before the camera is released, because the surface it
        // belongs to is going away.
        this.holder = null;
        CameraUtil.releaseCamera();
    }

    private void init(){
        holder = getHolder();
        holder.addCallback(this);
        // The context is cast to Activity, so the view must be built with an Activity context; any
        // other context throws ClassCastException here.
        CameraUtil.calculateCameraPreviewOrientation((Activity) context);
    }
    /**
     * Reads the size of the whole default display in pixels, not the size of this view.
     */
    private void getScreenMetrix(){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
}
