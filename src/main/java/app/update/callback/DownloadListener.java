/*
 * Callbacks through which a download reports byte progress, its finished file, or failure.
 */
package app.update.callback;

public interface DownloadListener {
    void onProgress(long currentLength, long total);

    void onComplete(String downloadFilePath); // 下载文件路径

    void onError(Exception error);
}
