package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.models.api.response.VoiceDetailResponse;
import com.fentero.mybike.utils.CameraUtil;
import com.fentero.mybike.view.CameraSurfaceView;
import com.fentero.mybike.viewmodel.ScannerViewModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Reads the QR code of an e-invoice from the camera preview, looks the invoice up through
 * ScannerViewModel and returns its date, product, unit price, total and quantity with result 2.
 */
@SuppressWarnings("deprecation")
public class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ScannerViewModel viewModel;
    private final QRCodeReader reader = new QRCodeReader();
    private String lastCode;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // Called after the view's own callback, which opens the camera and starts its preview.
        ((CameraSurfaceView) findViewById(R.id.camera_surface_view)).getHolder().addCallback(this);
        viewModel = ViewModelProviders.of(this).get(ScannerViewModel.class);
        viewModel.getRedetailRsponse().observe(this, this::setScannerResult);
    }

    /**
     * Decodes a preview frame (NV21, the camera's preview size) and sends a newly read code to
     * the invoice lookup; frames without a code are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = CameraUtil.getCameraPreviewWidth(), height = CameraUtil.getCameraPreviewHeight();
        try {
            String code = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
            if (!code.equals(lastCode)) {
                lastCode = code;
                viewModel.callVoiceDetail(this, code);
            }
        } catch (ReaderException e) {
            // No QR code in this frame.
        } finally {
            reader.reset();
        }
    }

    private void setScannerResult(VoiceDetailResponse response) {
        VoiceDetailResponse.DetailsBean detail = response.getDetails().get(0);
        Intent intent = new Intent();
        intent.putExtra("date", response.getDate());
        intent.putExtra("product", response.getProductType());
        intent.putExtra("price", detail.getUnitPrice());
        intent.putExtra("total", response.getTotalAmount());
        intent.putExtra("qty", detail.getQuantity());
        setResult(2, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraUtil.setPreviewCallback(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
