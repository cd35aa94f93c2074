/*
 * Stand-in for BarcodeCameraScanActivity of ZXingLite (com.king.zxing), a scan screen over
 * CameraX, whose own dependencies no registry serves. It shows getLayoutId(), makes the camera
 * stand-in (CameraScan, fed frames through onFrame) and joins the subclass's analyzer and result
 * callback to it. Written from ScanActivity's calls.
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity
        implements CameraScan.OnScanResultCallback<Result> {

    private CameraScan<Result> cameraScan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cameraScan = new CameraScan<>();
        initCameraScan(cameraScan);
    }

    public abstract int getLayoutId();

    public abstract Analyzer<Result> createAnalyzer();

    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }
}
