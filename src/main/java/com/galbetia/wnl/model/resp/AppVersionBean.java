/*
 * Wraps the update-check answer: the common response fields come from BaseRespBean, and data holds
 * one AppVersion, which stays null when nothing sets it.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;

/** Answer of the update check: the newest app version, if any. */
public class AppVersionBean extends BaseRespBean {
    private static final long serialVersionUID = 1L;

    /**
     * Callers must check data for null before reading the version, since the field has no initial
     * value.
     */
    private AppVersion data;

    public AppVersion getData() {
        return data;
    }

    public void setData(AppVersion data) {
        this.data = data;
    }

    /** One published version: its number and name, what changed, and the APK's path on the server. */
    public class AppVersion implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * versionCode is an int, so it reads 0 unless a value is set; comparing it with the
         * installed code is how a newer version can be recognised.
         */
        private int versionCode;
        private String versionName = "";
        private String updateInstructions = "";
        /**
         * AppVersion is a non-static inner class, so building one in code needs an enclosing
         * instance, as in new AppVersionBean().new AppVersion().
         */
        private String apkPath = "";

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateInstructions() {
            return updateInstructions;
        }

        public void setUpdateInstructions(String updateInstructions) {
            this.updateInstructions = updateInstructions;
        }

        public String getApkPath() {
            return apkPath;
        }

        public void setApkPath(String apkPath) {
            this.apkPath = apkPath;
        }
    }
}
