package com.ly.core.update.down;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra to BackendService.
 */
public class DownloadInfo implements Serializable {

    /**
     * 下载路径
     */
    public String savePath;
    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件md5
     */
    public String md5;

    /**
     * apk名称
     */
    public String appName;
    /**
     * 通知的id
     */
    public int notificationId = 0;


}
