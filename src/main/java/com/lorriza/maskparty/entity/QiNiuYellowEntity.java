package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestQiNiuYellow} (GET on the image-check URL of an uploaded picture).
 */
public class QiNiuYellowEntity {
    private int code;
    private String message;
    private List<FileListBean> fileList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean {
        private int label;

        public int getLabel() {
            return label;
        }
    }
}
