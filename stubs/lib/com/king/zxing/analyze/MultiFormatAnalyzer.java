/*
 * Stand-in for MultiFormatAnalyzer of ZXingLite (com.king.zxing.analyze), which no registry serves
 * with its dependencies. Decoding is real: the frame's pixels, cut to the configured scan area,
 * go through com.google.zxing's MultiFormatReader with the configured hints.
 */
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(@Nullable DecodeConfig config) {
        this.config = config != null ? config : new DecodeConfig();
        reader.setHints(this.config.getHints());
    }

    @Nullable
    @Override
    public AnalyzeResult<Result> analyze(@NonNull Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!config.isFullAreaScan()) {
            // A centred square of the shorter side times the ratio, moved by the offsets and kept
            // inside the frame.
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            int left = (width - size) / 2 + config.getAreaRectHorizontalOffset();
            int top = (height - size) / 2 + config.getAreaRectVerticalOffset();
            left = Math.max(0, Math.min(left, width - size));
            top = Math.max(0, Math.min(top, height - size));
            source = source.crop(left, top, size, size);
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new AnalyzeResult<>(result);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
