/*
 * Holds the body of an authorization call. It is a Gson-mapped bean of device and client details.
 * The nested Builder fills the project ID, the default time zone ID and the hardware ID from a
 * Device. The constructor fixes the device type and version fields. Getters and setters let
 * callers read or change each field before serialization.
 */
package com.veldavio.android.data.network.request;

import com.veldavio.android.data.Device;
import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

public class AuthorizationRequest {

    private int projectId;
    private int deviceType;
    private String lang;
    /**
     * Gson reads and writes this field under the JSON key "token" rather than "pushToken".
     */
    @SerializedName("token")
    private String pushToken;
    /**
     * A zone ID string. Builder.create takes it from TimeZone.getDefault().getID().
     */
    private String timeZone;

    private String hardwareId;
    private int codeVersion;
    private String versionName;

    /**
     * pushToken is not set here and stays null until setPushToken is called. With Gson's default
     * settings, a null field is left out of the JSON.
     */
    public AuthorizationRequest(int projectId, String timeZone, String hardwareId) {
        this.projectId = projectId;
        this.deviceType = 7;
        this.lang = "";
        this.timeZone = timeZone;
        this.hardwareId = hardwareId;
        this.codeVersion = 64;
        this.versionName = "4.0.23";
    }

    public int getCodeVersion() {
        return codeVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getLang() {
        return lang;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCodeVersion(int codeVersion) {
        this.codeVersion = codeVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public static class Builder {

        /**
         * Each call makes a new request. The project ID is fixed, and the zone is read when the
         * call runs, so a change to the device time zone shows up in the next request.
         */
        public AuthorizationRequest create(Device device){
            return new AuthorizationRequest(35, TimeZone.getDefault().getID(),device.getHardwareId());
        }
    }
}
