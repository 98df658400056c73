/*
 * Describes one downloadable ad media item: its source URL, a hashed checksum, a directory derived
 * from the URL, a cache path and a list of file paths played in rotation. The constructor derives
 * the directory, and addFile builds full paths under it. nextFile walks the list using playIndex
 * as a cursor; at the end it returns null once and starts again from the first file.
 */
package com.prisazo.ad.material;

import android.text.TextUtils;

import com.prisazo.ad.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;

public class MediaResource {

    private String sourceUrl;
    /**
     * 素材md5值，唯一标识
     */
    private String checksum;
    /**
     * 存放路径
     */
    private String dirPath;
    /**
     * 素材列表
     */
    private ArrayList<String> fileList;
    /**
     * 缓存名称
     */
    private String cacheName;
    private String tempPath;
    private String coverUrl;
    private String thumbUrl;
    private String backupUrl;

    /**
     * 轮播索引
     */
    private int playIndex;

    /**
     * The checksum argument is hashed through Md5Utils.md5String before it is stored, while
     * setChecksum stores its argument unchanged.
     */
    public MediaResource(String sourceUrl, String checksum, String thumbUrl, String coverUrl) {
        this.fileList = new ArrayList<>();
        this.sourceUrl = sourceUrl;
        this.thumbUrl = thumbUrl;
        this.coverUrl = coverUrl;
        this.checksum = Md5Utils.md5String(checksum);
        resolveDirectory();

    }

    /**
     * Keeps everything before the last slash of sourceUrl and stores it in dirPath through
     * setBackupUrl; a URL ending in /a/b.mp4 gives a directory ending in /a. A non-empty URL must
     * contain a slash, because lastIndexOf would return -1 and substring would then throw.
     */
    private void resolveDirectory() {
        if (!TextUtils.isEmpty(sourceUrl)) {
            int index = sourceUrl.lastIndexOf("/");
            String dirPath = sourceUrl.substring(0, index);
            setBackupUrl(dirPath);
        }
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverPath) {
        this.coverUrl = coverPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbPath) {
        this.thumbUrl = thumbPath;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setSourceUrlValue(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getTempPathValue() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    /**
     * Writes dirPath, which getDirPath returns and addFile uses as its prefix.
     */
    public void setBackupUrl(String backupUrl) {
        this.dirPath = backupUrl;
    }


    public String getDirPath() {
        return dirPath;
    }


    /**
     * The downloaded file, whose path the download callback records as the cache name.
     */
    public String getFilePath() {
        return cacheName;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public ArrayList<String> getFileList() {
        return fileList;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }


    public void setFileList(ArrayList<String> fileList) {
        this.fileList = fileList;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }


    /**
     * Joins dirPath, the platform separator and the name; when sourceUrl was empty, dirPath is
     * still null and the path begins with the text null.
     */
    public void addFile(String name) {
        fileList.add(getDirPath() + File.separator + name);
    }

    /**
     * Returns the entry at playIndex and advances the index. Once the index passes the end, or the
     * list is null or empty, it resets to zero and returns null. With two files, successive calls
     * give the first, the second, null, then the first again.
     */
    public String nextFile() {
        if (fileList != null && fileList.size() > 0 && fileList.size() > playIndex) {
            String path = fileList.get(playIndex);
            playIndex++;
            return path;
        } else {
            playIndex = 0;
            return null;
        }

    }
}
