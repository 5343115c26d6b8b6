/*
 * Serializable container for a device health report: a log text plus memory, disk, CPU, battery,
 * throughput, thread, login and network samples. Each sample list holds one of the nested classes
 * below, and each sample carries a date string. Every measurement is held as a String, so units
 * and formats depend on whoever fills it. buildLogMessage in UserLogUploader fills only logMessage
 * before converting the report with GsonUtils.toJson. Apart from logMessage, the top-level fields
 * have setters but no getters.
 */
package com.evlavo.fund.logupload.entity;

import java.io.Serializable;
import java.util.List;

public class DeviceReport implements Serializable {
    /**系统日志*/
    private String logMessage;
    /**可用内存*/
    private String memorySize;

    /**内存占用 移动端占用在手机内存的大小*/
    private List<MemoryUsage> memoryUsage;


    /**是否越狱*/
    private String jailbroken;
    /**磁盘使用情况*/
    private String diskSize;

    /**手机硬盘占用信息列表*/
    private List<DiskUsage> diskUsage;
    /**CPU使用情况*/
    private List<CpuUsage> cpuUsage;
    /**电池使用情况*/
    private List<BatteryUsage> batteryUsage;
    /**吞吐量指标*/
    private List<RunLoopUsage> runLoop;
    /**当前线程个数*/
    private List<ThreadUsage> threadUsage;
    /**CPU核数*/
    private String numOfCores;
    /**屏幕分辩率*/
    private String screenWH;
    /**设备名称*/
    private String deviceType;
    /**本地H5包版本*/
    private String localH5Version;
    /**用户登录状态*/
    private List<LoginStatus> loginStatus;

    /**
     * List of NetworkUsage samples, written only through setNetwork.
     */
    private List<NetworkUsage> network;

    /**
     * The only getter on the outer class.
     */
    public String getLogMessage() {
        return logMessage;
    }

    /**
     * When built by UserLogUploader.buildLogMessage, this holds the common-parameter JSON, a
     * newline and the buffered broadcast text.
     */
    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    /**
     * The value is stored as given; nothing here parses it or checks a unit.
     */
    public void setMemorySize(String memorySize) {
        this.memorySize = memorySize;
    }

    public void setJailbroken(String jailbroken) {
        this.jailbroken = jailbroken;
    }

    public void setDiskSize(String diskSize) {
        this.diskSize = diskSize;
    }

    public void setRunLoop(List<RunLoopUsage> runLoop) {
        this.runLoop = runLoop;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up when the
     * report is serialized; the same holds for every list setter here.
     */
    public void setMemoryUsage(List<MemoryUsage> memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public void setThreadUsage(List<ThreadUsage> threadUsage) {
        this.threadUsage = threadUsage;
    }

    public void setScreenWH(String screenWH) {
        this.screenWH = screenWH;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocalH5Version(String localH5Version) {
        this.localH5Version = localH5Version;
    }

    public void setDiskUsage(List<DiskUsage> diskUsage) {
        this.diskUsage = diskUsage;
    }

    public void setCpuUsage(List<CpuUsage> cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public void setBatteryUsage(List<BatteryUsage> batteryUsage) {
        this.batteryUsage = batteryUsage;
    }

    public void setLoginStatus(List<LoginStatus> loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setNumOfCores(String numOfCores) {
        this.numOfCores = numOfCores;
    }

    public void setNetwork(List<NetworkUsage> network) {
        this.network = network;
    }


    /*内存占用***************************************************************/
    public static class MemoryUsage implements Serializable {
        /**
         * One memory sample; both sizes are free-form strings, so a report can mix formats if its
         * callers do.
         */
        private String date; // 时间
        private String freeMemorySize; // 可用内存
        private String appMemorySize; // app内存情况


        // get
        public String getDate() {
            return date;
        }

        public String getFreeMemorySize() {
            return freeMemorySize;
        }

        public String getAppMemorySize() {
            return appMemorySize;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFreeMemorySize(String freeMemorySize) {
            this.freeMemorySize = freeMemorySize;
        }

        public void setAppMemorySize(String appMemorySize) {
            this.appMemorySize = appMemorySize;
        }
    }

    /*硬盘占用情况***************************************************************/
    public static class DiskUsage implements Serializable {
        /**
         * One disk sample pairing a date with free space; the report also has a single diskSize
         * string outside this list.
         */
        private String date; // 时间
        private String freeDiskSize; // 可用磁盘空间

        // get
        public String getDate() {
            return date;
        }

        public String getFreeDiskSize() {
            return freeDiskSize;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFreeDiskSize(String freeDiskSize) {
            this.freeDiskSize = freeDiskSize;
        }

    }

    /*CPU使用情况***************************************************************/
    public static class CpuUsage implements Serializable {
        /**
         * One CPU sample; the field here is a single value string even though it shares its name
         * with DeviceReport's list of samples.
         */
        private String date; // 日期
        private String cpuUsage; // CPU使用率

        // get
        public String getCpuUsage() {
            return cpuUsage;
        }

        public String getDate() {
            return date;
        }

        public void setCpuUsage(String cpuUsage) {
            this.cpuUsage = cpuUsage;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /*电池使用情况***************************************************************/
    public static class BatteryUsage implements Serializable {
        /**
         * One battery sample; isCharging is a string rather than a boolean, so any text a caller
         * writes is kept.
         */
        private String date; // 日期
        private String isCharging; // 充电状态：是否充电
        private String batteryLevel; // 电池电量

        // get
        public String getDate() {
            return date;
        }

        public String getIsCharging() {
            return isCharging;
        }

        public String getBatteryLevel() {
            return batteryLevel;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsCharging(String isCharging) {
            this.isCharging = isCharging;
        }

        public void setBatteryLevel(String batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

    }

    /*吞吐量指标***************************************************************/
    public static class RunLoopUsage implements Serializable {
        /**
         * One throughput sample; isOverRunLoop is a string flag, not a boolean.
         */
        private String date; // 日期
        private String isOverRunLoop; // 吞吐量指标：是否超出

        // get
        public String getIsOverRunLoop() {
            return isOverRunLoop;
        }

        public String getDate() {
            return date;
        }

        public void setIsOverRunLoop(String isOverRunLoop) {
            this.isOverRunLoop = isOverRunLoop;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }

    /*当前线程个数***************************************************************/
    public static class ThreadUsage implements Serializable {
        /**
         * One thread-count sample; the count is a string, so no numeric check or overflow happens
         * here.
         */
        private String date; // 日期
        private String numOfThreads; // 个数

        // get
        public String getDate() {
            return date;
        }

        public String getNumOfThreads() {
            return numOfThreads;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNumOfThreads(String numOfThreads) {
            this.numOfThreads = numOfThreads;
        }

    }

    /*用户登录状态***************************************************************/
    public static class LoginStatus implements Serializable{
        /**
         * One login-state sample; isLogin is a string flag rather than a boolean.
         */
        private String date; // 日期
        private String isLogin; // 是否登录

        // get
        public String getIsLogin() {
            return isLogin;
        }

        public String getDate() {
            return date;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }


    /**
     * One network sample holding type, upload and download rates, carrier and a date, all as
     * strings with no fixed units.
     */
    public static class NetworkUsage implements Serializable{
        private String networkType;
        private String uploadRate;
        private String downloadRate;
        private String carrierName;
        private String date;

        public String getUploadRate() {
            return uploadRate;
        }

        public String getNetworkType() {
            return networkType;
        }

        public String getDownloadRate() {
            return downloadRate;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public String getDate() {
            return date;
        }

        public void setUploadRate(String uploadRate) {
            this.uploadRate = uploadRate;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setDownloadRate(String downloadRate) {
            this.downloadRate = downloadRate;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

}
