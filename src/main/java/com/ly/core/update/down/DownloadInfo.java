/*
 * Serializable description of one download: the source URL, the save directory, the expected MD5,
 * the version label and the notification icon.
 */
package com.ly.core.update.down;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    /**
     * 下载路径
     */
    public String downloadUrl;
    /**
     * 保存目录
     */
    public String saveDir;

    /**
     * 文件md5
     */
    public String md5;

    /**
     * 版本名称
     */
    public String versionName;
    /**
     * 通知的小图标
     */
    public int notificationIcon = 0;


}
