/*
 * Stand-in for AnalyzeResult of ZXingLite's camera-scan module (com.king.camera.scan), which no
 * registry serves with its dependencies: the result an analyzer made of one frame.
 */
package com.king.camera.scan;

import androidx.annotation.NonNull;

public class AnalyzeResult<T> {

    private final T result;

    public AnalyzeResult(@NonNull T result) {
        this.result = result;
    }

    @NonNull
    public T getResult() {
        return result;
    }
}
