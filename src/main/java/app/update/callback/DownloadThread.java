/*
 * Downloads one file over HTTP on its own thread and resumes it across runs using three Hawk keys:
 * total size, bytes written, and the md5 of the task that wrote them. run() drops that record when
 * the stored md5 differs from the task's, asks for the rest with a Range header, and accepts only
 * a 206 reply. Each chunk is written at the saved offset, and the new offset is then persisted and
 * reported. When every byte is in, the record is cleared and the md5 checked before onComplete;
 * any failure clears the record and goes to onError. cancel() only sets a flag read between
 * chunks, so the saved offset survives for a later run.
 */
package app.update.callback;

import com.ly.core.update.down.DownloadInfo;
import com.orhanobut.hawk.Hawk;

import app.update.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    public DownloadInfo info;
    /**
     * Written by cancel() from another thread; volatile so the read loop sees the change without
     * locking.
     */
    public volatile boolean cancelled;
    public DownloadListener listener;

    public DownloadThread(DownloadInfo info, DownloadListener listener) {
        this.info = info;
        this.listener = listener;
    }

    /**
     * Removes all three resume keys, so the next run requests from byte zero and re-reads the
     * total size.
     */
    public final void clearRecord() {
        Hawk.delete("fileTotalSize");
        Hawk.delete("fileDownloadSize");
        Hawk.delete("filemd5");
    }

    public final Long getDownloadedSize() {
        return Hawk.get("fileDownloadSize", 0L);
    }

    public final Long getTotalSize() {
        return Hawk.get("fileTotalSize", 0L);
    }

    public final String getSavedMd5() {
        return Hawk.get("filemd5", "");
    }

    public final void saveDownloadedSize(Long fileDownloadedSize) {
        Hawk.put("fileDownloadSize", fileDownloadedSize);
    }

    public final void saveTotalSize(Long fileTotalSize) {
        Hawk.put("fileTotalSize", fileTotalSize);
    }

    public final void saveMd5(String fileMd5) {
        Hawk.put("filemd5", fileMd5);
    }

    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        // Reset on entry so a flag left over from an earlier cancel does not stop this run's loop
        // at once.
        cancelled = false;
        BufferedInputStream bis = null;
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        try {
            // 记录的 md5 与当前任务不同时，丢弃旧的断点记录
            if (!getSavedMd5().equals(info.md5)) {
                clearRecord();
            }

            String urlStr = info.downloadUrl;
            long fileTotalSize = getTotalSize();
            long fileDownloadedSize = getDownloadedSize();

            File saveDir = new File(info.saveDir);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }

            URL url = new URL(urlStr);
            File saveFile = new File(saveDir, FileUtils.getFileName(url));

            // A saved offset with no file on disk cannot be resumed, so it restarts from zero: a
            // saved 5000 with the file gone becomes "bytes=0-".
            if (!saveFile.exists() && fileDownloadedSize > 0) {
                Hawk.delete("fileDownloadSize");
                fileDownloadedSize = 0L;
            }

            // 创建连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Range", "bytes=" + fileDownloadedSize + "-"); // 告诉服务器从哪里开始读取
            conn.connect();

            int statusCode = conn.getResponseCode();
            // Only a partial-content reply is accepted, even from offset zero; a plain 200 full
            // body falls to the error branch.
            if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
                // On a fresh start the "0-" range covers the whole file, so its length is the
                // total; it is saved with the md5 so later resumes reuse it.
                if (fileDownloadedSize == 0L) {
                    fileTotalSize = conn.getContentLength();
                    saveTotalSize(fileTotalSize);
                    saveMd5(info.md5);
                }
                InputStream is = conn.getInputStream();
                bis = new BufferedInputStream(is);
                raf = new RandomAccessFile(saveFile, "rwd");
                raf.seek(fileDownloadedSize); // 从指定位置开始写入数据

                byte[] buffer = new byte[1024 * 2];
                int len;
                // The cancel flag is checked after each read, so a cancelled run stops with the
                // offset of the last written chunk still saved.
                while (((len = bis.read(buffer)) != -1) && !cancelled) {
                    raf.write(buffer, 0, len);
                    fileDownloadedSize += len;
                    listener.onProgress(fileDownloadedSize, fileTotalSize);
                    // Saved after each 2 KB write; "rwd" mode writes content straight to storage,
                    // so the saved offset does not run ahead of the file.
                    saveDownloadedSize(fileDownloadedSize);
                }
                raf.close();
                // A cancelled or short run leaves the offset below the total and ends with no
                // callback; with a total of 10240, only the run reaching 10240 gets here.
                if (fileDownloadedSize >= fileTotalSize && fileDownloadedSize != 0L) {
                    clearRecord();
                    // The check is skipped when no md5 is given; a mismatch deletes the file, so
                    // the next run starts over from zero.
                    if (info.md5 != null && !info.md5.isEmpty()
                            && !info.md5.equalsIgnoreCase(FileUtils.computeMd5(saveFile.getAbsolutePath()))) {
                        saveFile.delete();
                        listener.onError(new Exception("文件md5校验失败"));
                        return;
                    }
                    listener.onComplete(saveFile.getPath()); // 下载完成
                }
            } else {
                // The record is cleared on every failure path, so a retry downloads the whole file
                // again.
                clearRecord();
                listener.onError(new Exception("状态码不是206"));

            }

        } catch (Exception e) {
            clearRecord();
            listener.onError(e);

        } finally {
            // Runs on the md5 failure return too, closing the stream, file and connection.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
