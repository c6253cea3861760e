// Stand-in for XUpdate's UpdateEntity: what the parser says about the newest version.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean hasUpdate;
    private boolean force;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    /** The stand-in's offer has no "ignore this version" choice. */
    public UpdateEntity setIsIgnorable(boolean ignorable) {
        return this;
    }

    /** The stand-in downloads and installs nothing (the offer opens the download URL). */
    public UpdateEntity setIsAutoInstall(boolean autoInstall) {
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForce() {
        return force;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
