/*
 * Serializable record of an available update's status, latest version, file size, download URL,
 * content text and md5 string, held in public fields with no accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 579818991319561171L;
    /**
     * Stays 0 until assigned.
     */
    public int status;
    public String lastestVersion;
    public String fileSize;
    public String fileURL;
    public String content;
    public String md5;


    @Override
    public String toString() {
        return "status:" + status
                + " lastestVersion:" + lastestVersion
                + " fileSize:" + fileSize
                + " fileURL:" + fileURL
                + " content:" + content
                + " md5:" + md5;
    }
}
