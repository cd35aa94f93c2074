/*
 * Runs a camera screen that decodes only QR codes inside a centred area, beeps on a hit and passes
 * the decoded text to ScanResultActivity. The scanning base class drives the flow: it uses the
 * layout from getLayoutId, builds its analyzer from createAnalyzer, hands its CameraScan to
 * initCameraScan and calls onScanResultCallback when a code is decoded. onCreate adds the status
 * bar style and title after the base setup.
 */
package com.dorrelia.jyqzb.more.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.dorrelia.jyqzb.R;

//扫码页面
public class ScanActivity extends BarcodeCameraScanActivity {

    /**
     * 扫码结果 - 登录
     */
    public static final String K_SCAN_RESULT = "scanResult";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * Both views are looked up by id and skipped when null, so a layout without a back button or
     * title still works; back simply finishes the screen.
     */
    private void initTitle() {
        View viewBack = findViewById(R.id.iv_back);
        if (viewBack != null) {
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("扫一扫");
        }
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_status_view_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_status_view_FFFFFF)
                .init();
    }

    /**
     * With full-area scan off, decoding is limited to a rectangle sized by the ratio 0.8 and
     * centred by zero offsets, so codes well outside that area are not read.
     */
    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量
        return new MultiFormatAnalyzer(config);
    }


    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        // 设置是否播放音效
        cameraScan.setPlayBeep(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        initTitle();
    }

    /**
     * Analysis is switched off first so no second result arrives while the next screen opens;
     * finish removes the scanner, so leaving the result screen does not return to the camera.
     */
    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        //停止分析图像
        getCameraScan().setAnalyzeImage(false);
        //然后跳转扫码结果页面
        Intent intent = new Intent(this, ScanResultActivity.class);
        // Only the decoded text is passed on; ScanResultActivity reads it under this same key.
        intent.putExtra(K_SCAN_RESULT, result.getResult().getText());
        startActivity(intent);
        finish();
    }
}
