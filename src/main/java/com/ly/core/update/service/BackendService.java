/*
 * Android service that receives a serialized DownloadInfo through a start intent, shows a
 * preparing notification and runs a DownloadThread on a single-thread executor. The thread's
 * progress, error and completion callbacks turn into notifications. On completion the downloaded
 * file's MD5 is checked against the expected value before an install notification is shown, and
 * the service then stops itself. A start intent carrying the stop flag cancels the task held in
 * downloadTask instead.
 */
package com.ly.core.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.update.callback.DownloadListener;
import app.update.callback.DownloadThread;
import app.update.util.FileUtils;
import app.update.util.InstallUtils;
import app.update.util.NotificationUtils;

import com.ly.core.update.down.DownloadInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台下载 apk
 */
public class BackendService extends Service {

    /**
     * Holds the latest task so that a later stop intent can cancel it; each startDownload call
     * replaces it.
     */
    public DownloadThread downloadTask;

    /**
     * Every listener callback posts under NotificationUtils' one notification id, so each stage
     * replaces the previous notification.
     */
    public void startDownload(final DownloadInfo downloadInfo) {
        downloadTask = new DownloadThread(downloadInfo, new DownloadListener() {

            @Override
            public void onProgress(long currentPosition, long sourceLength) {
                // The percentage uses long arithmetic before the int cast, so 512 of 2048 bytes
                // gives 25; sourceLength must be nonzero for the integer division.
                NotificationUtils.showProgressNotification(BackendService.this,
                        downloadInfo.notificationIcon,
                        downloadInfo.versionName + "下载中",
                        "点击取消下载",
                        (int) (currentPosition * 100 / sourceLength), 100);
            }

            @Override
            public void onError(Exception e) {
                NotificationUtils.showSimpleNotification(BackendService.this,
                        downloadInfo.notificationIcon,
                        downloadInfo.versionName + "下载失败",
                        "点击取消下载");
                // The service ends right after the failure notification is posted.
                stopBackend();
            }

            @Override
            public void onComplete(String localPath) {
                // 校验下载文件的 md5 后才提示安装
                String fileMd5 = FileUtils.computeMd5(FileUtils.getExistingFile(downloadInfo.downloadUrl, downloadInfo.saveDir).getAbsolutePath());
                // Install is offered only when the computed MD5 equals the expected value, in
                // either letter case.
                if (downloadInfo.md5.equalsIgnoreCase(fileMd5)) {
                    NotificationUtils.showInstallNotification(BackendService.this,
                            downloadInfo.notificationIcon,
                            downloadInfo.versionName + "下载完成",
                            "点击去安装", new File(localPath), InstallUtils.getFileProviderAuthority(BackendService.this));
                } else {
                    NotificationUtils.showSimpleNotification(BackendService.this,
                            downloadInfo.notificationIcon,
                            downloadInfo.versionName + "文件md5异常",
                            "点击取消安装");
                }
                stopBackend();
            }
        });

        // Each call creates its own single-thread executor; calling shutdown after execute still
        // lets the queued task run, and the thread ends when the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(downloadTask);
        executor.shutdown();
    }

    public final void stopBackend() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is read before the stop check; a stop intent can leave it out because that branch
        // never touches downloadInfo.
        DownloadInfo downloadInfo = (DownloadInfo) intent.getSerializableExtra("DownloadInfo");

        boolean stopDownload = intent.getBooleanExtra("stop_download_service", false);
        if (stopDownload) {
            // If no task has started yet, the stop intent does nothing and the service keeps
            // running.
            if (downloadTask != null) {
                downloadTask.cancel();
                stopBackend();
            }
        } else {
            NotificationUtils.showSilentNotification(this,
                    downloadInfo.notificationIcon,
                    downloadInfo.versionName + "准备下载",
                    "下载准备中");
            startDownload(downloadInfo);
        }
        // If the process is killed, Android restarts the service with the last intent, which
        // begins the download again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so clients can only drive the service through start intents.
        return null;
    }
}
