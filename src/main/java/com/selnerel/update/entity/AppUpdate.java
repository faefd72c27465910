/*
 * Immutable description of an available update, built through the nested Builder and read by
 * UpdateManager. Each builder setter stores one value and returns the builder for chaining, and
 * build copies all six values into a new instance. Values left unset default to null, 0 or false,
 * so forceUpdate stays off and a title of 0 is treated as absent by the dialog.
 */
package com.selnerel.update.entity;

/**
 * 版本更新信息：新版本下载地址、提示框布局、标题、更新说明、是否静默下载、是否强制更新
 */
public class AppUpdate {

    /**
     * 新版本安装包地址（接口返回的 down_url）
     */
    private String newVersionUrl;
    /**
     * 更新提示框的布局
     */
    private int updateResourceId;
    /**
     * 更新提示框标题（字符串资源）
     */
    private int updateTitle;
    /**
     * 更新说明
     */
    private String updateInfo;
    /**
     * 静默模式：不弹提示框，直接下载
     */
    private boolean isSilentMode;
    /**
     * 1 强制更新（不能取消），0 可以稍后再说
     */
    private int forceUpdate;

    /**
     * Private, so instances can only come from Builder.build.
     */
    private AppUpdate(Builder builder) {
        this.newVersionUrl = builder.newVersionUrl;
        this.updateResourceId = builder.updateResourceId;
        this.updateTitle = builder.updateTitle;
        this.updateInfo = builder.updateInfo;
        this.isSilentMode = builder.isSilentMode;
        this.forceUpdate = builder.forceUpdate;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public int getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isSilentMode() {
        return isSilentMode;
    }

    public boolean isForceUpdate() {
        // Only the exact value 1 forces an update; any other number, such as 2 or -1, counts as
        // optional.
        return forceUpdate == 1;
    }

    /**
     * Mutable and reusable: each build takes a snapshot of the current values, so one builder can
     * produce several instances.
     */
    public static class Builder {
        private String newVersionUrl;
        private int updateResourceId;
        private int updateTitle;
        private String updateInfo;
        private boolean isSilentMode;
        private int forceUpdate;

        public Builder newVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public Builder updateTitle(int updateTitle) {
            this.updateTitle = updateTitle;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder isSilentMode(boolean isSilentMode) {
            this.isSilentMode = isSilentMode;
            return this;
        }

        public Builder forceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
