/*
 * Runs an in-app APK update flow. checkUpdate checks the required settings, then shows an install
 * prompt if a valid package is already saved, or an upgrade prompt otherwise. Accepting the
 * upgrade opens a progress dialog and starts a download task on a thread pool. The task's listener
 * posts every callback to the main thread, where progress updates the dialog, an error turns the
 * confirm button into a retry, and completion switches to the install prompt. The dialogs and the
 * task sit in shared fields. forceUpdate decides whether dialogs can be dismissed and whether
 * cancel exits through the ExitListener.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.toast.ToastUtil;
import app.update.callback.DownloadListener;
import app.update.callback.DownloadThread;
import app.update.dialog.LoadingDialog;
import app.update.dialog.MessageDialog;
import app.update.util.FileUtils;
import app.update.util.InstallUtils;
import app.update.util.NotificationChecker;

import com.ly.core.update.down.DownloadInfo;
import com.ly.core.update.service.BackendService;

import java.util.concurrent.Executors;

public class UpdateManager {
    public Context context;
    public String downloadUrl;
    public String md5;
    public String saveDir;
    public boolean forceUpdate;
    public String versionName;
    public String upgradeTitle;
    public String upgradeMessage;
    public ExitListener exitListener;
    public int notificationIcon;
    /**
     * Bound to the main looper so the download callbacks can run their UI work there.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public LoadingDialog downloadDialog;
    public MessageDialog upgradeDialog;
    public MessageDialog installDialog;
    /**
     * Holds the last task from startDownload, so the background and cancel buttons can stop it.
     * Each retry replaces it.
     */
    public DownloadThread downloadTask;

    /**
     * Builds a new progress dialog on each call and stores it in downloadDialog, which the
     * download callbacks check before touching it. With forceUpdate the dialog cannot be
     * dismissed, confirm only shows a toast and cancel exits the app. Otherwise confirm moves the
     * download to a background service.
     */
    public void showDownloadDialog() {
        downloadDialog = new LoadingDialog(context);
        downloadDialog.setDismissible(!forceUpdate)
                .setTitleText(TextUtils.isEmpty(versionName) ? "下载提示" : "(" + versionName + ")" + "下载提示")
                .setConfirmText(forceUpdate ? "前台下载" : "后台下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A forced update must finish in the foreground, so this button only
                        // informs the user.
                        if (forceUpdate) {
                            ToastUtil.showShort(context,"当前版本只支持前台下载，目前下载中，耐心等待");
                        } else {
                            // The background path is taken only when notifications are enabled.
                            // Otherwise a toast is shown and the user is sent to the notification
                            // settings.
                            if (NotificationChecker.isNotificationEnabled(context)) {
                                // The foreground task is cancelled first so two downloads of the
                                // same file do not run at once.
                                if (downloadTask != null) {
                                    downloadTask.cancel();
                                }
                                DownloadInfo downloadInfo = new DownloadInfo();
                                downloadInfo.md5 = md5;
                                downloadInfo.downloadUrl = downloadUrl;
                                downloadInfo.saveDir = saveDir;
                                downloadInfo.notificationIcon = notificationIcon;
                                downloadInfo.versionName = versionName;
                                Intent intent = new Intent(context, BackendService.class);
                                // The service receives the same URL, MD5, directory, version and
                                // icon as the foreground task, so it can save and check the file
                                // the same way.
                                intent.putExtra("DownloadInfo", downloadInfo);
                                context.startService(intent);
                                downloadDialog.dismiss();
                            } else {
                                ToastUtil.showShort(context,"当前APP通知展示权限不可用，请打开后再次尝试");
                                try {
                                    Intent intent = new Intent();
                                    // Both package extras are set because different Android
                                    // versions read different keys for this settings screen.
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                                    intent.putExtra("app_package", context.getPackageName());
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 出现异常则跳转到应用设置界面
                                    Uri uri = Uri.parse("package:" + context.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                })
                .setCancelText(forceUpdate ? "退出应用" : "取消下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task is cancelled before the dialog closes so the download stops.
                        // For a forced update, declining means leaving the app, so the exit
                        // listener is called.
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        }
                        downloadDialog.dismiss();
                        if (forceUpdate && exitListener != null) {
                            exitListener.onExit();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks the user to install the downloaded package. For a forced update the dialog cannot be
     * dismissed, and its cancel button exits the app.
     */
    public void showInstallDialog() {
        installDialog = new MessageDialog(context);
        installDialog.setDismissible(!forceUpdate)
                .setTitleText(TextUtils.isEmpty(versionName) ? "安装提示" : "(" + versionName + ")" + "安装提示")
                .setMessage("新版本的升级包已经下载完成了，赶紧安装体验吧\n\n")
                .setConfirmButton("马上安装", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The saved file is found from the URL and save directory, and its MD5 is
                        // compared ignoring case, so an upper-case expected hash still matches. A
                        // mismatch only shows a toast and does not install.
                        if (md5.equalsIgnoreCase(FileUtils.computeMd5(FileUtils.getExistingFile(downloadUrl, saveDir).getAbsolutePath()))) {
                            InstallUtils.installApk(context, FileUtils.getExistingFile(downloadUrl, saveDir), InstallUtils.getFileProviderAuthority(context));
                        } else {
                            ToastUtil.showShort(context,"文件md5异常");
                        }
                    }
                })
                .setCancelButton(forceUpdate ? "退出应用" : "稍后安装", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installDialog.dismiss();
                        if (forceUpdate && exitListener != null) {
                            exitListener.onExit();
                        }
                    }
                })
                .show();
    }

    public void showUpgradeDialog() {
        upgradeDialog = new MessageDialog(context);
        // A custom upgradeTitle takes priority. Otherwise the default title is used, prefixed with
        // the version in parentheses when versionName is set: versionName "2.1" gives "(2.1)"
        // followed by the default text.
        upgradeDialog.setDismissible(!forceUpdate)
                .setTitleText(TextUtils.isEmpty(upgradeTitle) ? (TextUtils.isEmpty(versionName) ? "升级提示" : "(" + versionName + ")" + "升级提示") : upgradeTitle)
                .setMessage(upgradeMessage)
                .setConfirmButton("马上升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every download callback is posted to the main thread, so none can run
                        // until this click handler returns. By then the new progress dialog is
                        // already showing.
                        showDownloadDialog();
                        startDownload();
                        upgradeDialog.dismiss();
                    }
                })
                .setCancelButton(forceUpdate ? "退出应用" : "稍后升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgradeDialog.dismiss();
                        if (forceUpdate && exitListener != null) {
                            exitListener.onExit();
                        }
                    }
                })
                .show();
    }

    /**
     * Copies the current settings into a DownloadInfo, wraps it in a DownloadThread with a
     * listener, and runs it on a new cached thread pool. Every retry repeats this with a new task
     * and pool.
     */
    public void startDownload() {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.md5 = md5;
        downloadInfo.downloadUrl = downloadUrl;
        downloadInfo.saveDir = saveDir;
        downloadInfo.versionName = versionName;
        downloadInfo.notificationIcon = notificationIcon;
        downloadTask = new DownloadThread(downloadInfo, new DownloadListener() {
            @Override
            public void onError(Exception e) {
                // The listener is called from the task on a pool thread, so each callback posts to
                // mainHandler before touching views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the download was moved to the background or cancelled, the dialog is
                        // no longer showing and the error is dropped here.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.setConfirmText("下载失败,点击重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry builds a new task from the same fields, so it uses
                                    // the settings the first attempt had.
                                    startDownload();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress that arrives after the dialog has closed is ignored, so updates
                        // never reach a dismissed dialog.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.updateProgress(currentLength, totalLength);
                        }
                    }
                });
            }

            @Override
            public void onComplete(String downloadFilePath) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The install prompt is shown even if the progress dialog has already
                        // closed, as long as the task finished.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        showInstallDialog();
                    }
                });
            }
        });
        // The pool is not kept in any field, so downloadTask is the only handle to the running
        // work.
        Executors.newCachedThreadPool().execute(downloadTask);
    }

    public interface ExitListener {
        void onExit();
    }

    /**
     * Copies every builder field, so later changes to the builder do not affect this manager.
     */
    public UpdateManager(Builder builder) {
        this.context = builder.context;
        this.downloadUrl = builder.downloadUrl;
        this.md5 = builder.md5;
        this.saveDir = builder.saveDir;
        this.forceUpdate = builder.forceUpdate;
        this.versionName = builder.versionName;
        this.upgradeTitle = builder.upgradeTitle;
        this.upgradeMessage = builder.upgradeMessage;
        this.exitListener = builder.exitListener;
        this.notificationIcon = builder.notificationIcon;
    }

    /**
     * Does nothing unless the context, URL, MD5, save directory and message are all set.
     * versionName, upgradeTitle and notificationIcon are optional.
     */
    public void checkUpdate() {
        if (context == null
                || TextUtils.isEmpty(downloadUrl)
                || TextUtils.isEmpty(md5)
                || TextUtils.isEmpty(saveDir)
                || TextUtils.isEmpty(upgradeMessage)) {
            return;
        }

        // A forced update's cancel buttons rely on the exit listener to leave the app, so without
        // one no dialog is shown.
        if (forceUpdate && exitListener == null) {
            return;
        }

        // 安装包已下载且校验通过时直接提示安装
        if (FileUtils.isFileValid(downloadUrl, saveDir, md5)) {
            showInstallDialog();
        } else {
            showUpgradeDialog();
        }
    }

    /**
     * Collects settings through chainable setters. Nothing is checked until checkUpdate runs on
     * the built manager. When not set, forceUpdate defaults to false and notificationIcon to 0.
     */
    public static class Builder {
        public Context context;
        public String downloadUrl;
        public String md5;
        public String saveDir;
        public boolean forceUpdate;
        public String versionName;
        public String upgradeTitle;
        public String upgradeMessage;
        public int notificationIcon;
        public ExitListener exitListener;

        public Builder(Context context) {
            this.context = context;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setSaveDir(String saveDir) {
            this.saveDir = saveDir;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setUpgradeTitle(String upgradeTitle) {
            this.upgradeTitle = upgradeTitle;
            return this;
        }

        public Builder setUpgradeMessage(String upgradeMessage) {
            this.upgradeMessage = upgradeMessage;
            return this;
        }

        public Builder setExitListener(ExitListener exitListener) {
            this.exitListener = exitListener;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }
    }
}
