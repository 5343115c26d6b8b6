/*
 * Collects a performance and device snapshot for upload. It holds single values such as memory
 * size, disk size, core count, screen size and device model, and lists of timestamped samples for
 * stalls, memory, threads, disk, CPU, battery, login state and network. Every value, numbers and
 * flags included, is kept as a string. The outer class has setters for every field but a getter
 * only for logMessage, while each nested sample class has both getters and setters and carries its
 * own date. All classes implement Serializable, so the whole object graph can go through Java
 * serialization.
 */
package com.evlavo.piggy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 程序性能信息 <br>
 */
public class LogUploadCrashEntity implements Serializable {
    /**
     * logMessage is the only field here that has a getter; every other outer field can only be set
     * from code in this class.
     */
    private String logMessage; // 日志信息
    /**
     * Memory size, disk size and core count are free strings, so their units and format are
     * whatever the caller supplies.
     */
    private String memorySize;// 设备内存
    private String jailbroken; // 是否越狱
    private String diskSize; // 磁盘大小
    /**
     * Each list field holds samples of one kind in the order the caller supplied. The setters
     * store the caller's list reference, so later changes to that list show up here, and a list
     * never set stays null.
     */
    private List<RunLoop> runLoop;
    private List<MemoryUsage> memoryUsage; // 内存占用率
    private List<ThreadUsage> threadUsage; // 线程占用率
    private String screenWH; // 分辨率
    private String deviceType; // 设备型号
    private String localH5Version; // h5 版本信息
    private List<DiskUsage> diskUsage; // 磁盘占用率
    private List<CpuUsage> cpuUsage; // cpu 使用率
    private List<BatteryUsage> batteryUsage; // 电池使用率
    private List<LoginStatus> loginStatus; // 登录状态
    private String numOfCores; // 核心数量
    private List<Network> network; // 网络状态

    public String getLogMessage() {
        return logMessage;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public void setMemorySize(String memorySize) {
        this.memorySize = memorySize;
    }

    public void setJailbroken(String jailbroken) {
        this.jailbroken = jailbroken;
    }

    public void setDiskSize(String diskSize) {
        this.diskSize = diskSize;
    }


    public void setRunLoop(List<RunLoop> runLoop) {
        this.runLoop = runLoop;
    }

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

    public void setNetwork(List<Network> network) {
        this.network = network;
    }

    /**
     * 程序网络信息实体信息 <br>
     * networkType 网络类型：2G、3G、4G，WIFI <br>
     * carrierName 运营商名称 <br>
     * downloadRate 下载速度 <br>
     * uploadRate 上传速度; <br>
     * date 上报的时间戳 <br>
     */
    public static class Network implements Serializable {
        /**
         * networkType, carrierName and both rates are free strings; nothing here checks
         * networkType against the kinds named in the class comment.
         */
        private String networkType;
        private String carrierName;
        private String downloadRate;
        private String uploadRate;
        /**
         * Every sample class carries its own date string, which lets samples of different kinds be
         * matched up by time.
         */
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

    /**
     * 获取当前用户是否登录 <br>
     * isLogin : 登录状态 <br>
     * date 上报的时间戳 <br>
     */
    public static class LoginStatus implements Serializable {
        /**
         * isLogin is a string rather than a boolean, so the caller decides how logged-in and
         * logged-out are written.
         */
        private String isLogin;
        private String date;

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
     * 电池使用信息 <br>
     * batteryLevel:电池电量 <br>
     * isCharging: 设备是否在充电 <br>
     * date 上报的时间戳 <br>
     */
    public static class BatteryUsage implements Serializable {
        /**
         * batteryLevel and isCharging are strings; no range or format is enforced on the level.
         */
        private String batteryLevel;
        private String isCharging;
        private String date;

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

    /**
     * 应用的 cpu 的占用率信息 <br>
     * cpuUsage :cpu 的占用率值 <br>
     * date 上报的时间戳 <br>
     */
    public static class CpuUsage implements Serializable {
        private String date;
        /**
         * Inside this class cpuUsage is the single usage value of one sample; the outer field of
         * the same name is the list of these samples.
         */
        private String cpuUsage;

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

    /**
     * 磁盘占用率信息 <br>
     * freeDiskSize: 磁盘剩余大小 <br>
     * date 上报的时间戳 <br>
     */
    public static class DiskUsage implements Serializable {
        /**
         * Records the free space for each sample, while the outer diskSize holds one value for the
         * whole report.
         */
        private String freeDiskSize;
        private String date;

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

    /**
     * 程序线程占用率 <br>
     * numOfThreads: 线程的数量 <br>
     * date 上报的时间戳 <br>
     */
    public static class ThreadUsage implements Serializable {
        /**
         * numOfThreads is a thread count held as a string, so it must be parsed before any
         * arithmetic.
         */
        private String numOfThreads;
        private String date;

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

    /**
     * 程序的内存占用率信息 <br>
     * freeMemorySize:剩余内存 <br>
     * appMemorySize:app 占用内存 <br>
     * date 上报的时间戳 <br>
     */
    public static class MemoryUsage implements Serializable {
        /**
         * Per-sample free and app memory sizes, as strings; the outer memorySize holds the device
         * memory once per report.
         */
        private String freeMemorySize;
        private String appMemorySize;
        private String date;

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

    /**
     * 程序卡顿性能信息 <br>
     * isOverRunLoop:是否卡顿 <br>
     * date 上报的时间戳 <br>
     */
    public static class RunLoop implements Serializable {
        /**
         * isOverRunLoop is a per-sample string flag, so its true/false encoding is up to the
         * caller.
         */
        private String isOverRunLoop;
        private String date;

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
}
