/*
 * Stand-in for CameraScan of ZXingLite's camera-scan module (com.king.camera.scan), whose CameraX
 * dependencies no registry serves. The camera is a device: this plain stand-in is handed frames
 * (Bitmaps) through onFrame, passes each to the analyzer while analysing is on, and reports a
 * decoded result to the scan callback, with a beep when asked. Written from the app's calls.
 */
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;

import androidx.annotation.NonNull;

import com.king.camera.scan.analyze.Analyzer;

public class CameraScan<T> {

    /** Intent extra key of a scan result. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> onScanResultCallback;
    private boolean playBeep;
    private boolean analyzeImage = true;
    private ToneGenerator toneGenerator;

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.onScanResultCallback = callback;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** While false, frames are dropped without analysis. */
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    /**
     * One camera frame. It is analysed while analysing is on; a decoded result beeps (if asked)
     * and goes to the scan callback. A frame with nothing to decode is dropped.
     */
    public void onFrame(@NonNull Bitmap frame) {
        if (!analyzeImage || analyzer == null) {
            return;
        }
        AnalyzeResult<T> result = analyzer.analyze(frame);
        if (result == null) {
            return;
        }
        if (playBeep) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (onScanResultCallback != null) {
            onScanResultCallback.onScanResultCallback(result);
        }
    }

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(@NonNull AnalyzeResult<T> result);
    }
}
