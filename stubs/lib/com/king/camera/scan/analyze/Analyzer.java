/*
 * Stand-in for Analyzer of ZXingLite's camera-scan module (com.king.camera.scan.analyze), which no
 * registry serves with its dependencies. The camera stand-in hands it frames as Bitmaps.
 */
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {

    /** Returns the result found in the frame, or null when there is none. */
    @Nullable
    AnalyzeResult<T> analyze(@NonNull Bitmap frame);
}
