/*
 * Spots main-thread messages that run for a long time by hooking the main Looper's message
 * logging. Each dispatch line schedules a stack capture on a background handler thread after
 * delayMillis (10 s), and each finish line cancels it. If a message runs past the delay, the task
 * takes a snapshot of the main thread's stack into stackBuilder. hasStackTrace checks for that
 * snapshot, and takeStackTrace returns it once, cut by truncateStack. The singleton is built when
 * the class loads, and the constructor starts the thread.
 */
package com.evlavo.fund.logupload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

/**
 * 主线程监听。
 * <p>使用 {@linkplain Looper#setMessageLogging} 来注册主线程消息执行时长的监听；
 * <p>借助 {@linkplain Handler} 来实现消息超时的检测 
 */
public class MainThreadMonitor {
    /**
     * A limit in the estimated bytes counted by truncateStack, not in characters.
     */
    private static final int MAX_STACK_LENGTH = 100 * 1024;
    private static MainThreadMonitor INSTANCE = new MainThreadMonitor();
    private long delayMillis = 10 * 1000;
    private HandlerThread monitorThread = new HandlerThread("monitor");
    private Handler handler;
    private StringBuilder stackBuilder;



    /**
     * Runs on the monitor thread. Each run replaces any earlier capture that has not been taken.
     */
    private Runnable stackDumpTask = new Runnable() {
        @Override
        public void run() {
            try {
                stackBuilder = new StringBuilder();
                for (StackTraceElement stackTraceElement : Looper.getMainLooper().getThread().getStackTrace()) {
                    stackBuilder.append(stackTraceElement.toString() + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The thread must be started before getLooper(), or no looper would exist to build the handler
     * on.
     */
    private MainThreadMonitor() {
        monitorThread.start();
        handler = new Handler(monitorThread.getLooper());
    }
    public static MainThreadMonitor getInstance() {
        return INSTANCE;
    }

    public void startMonitor() {
        try {
            // Posts stackDumpTask to fire after delayMillis; if the current message finishes
            // first, stopMonitor cancels it.
            handler.postDelayed(stackDumpTask, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMonitor() {
        // Removes every pending post of this runnable, so a message that finishes within the delay
        // leaves no capture.
        handler.removeCallbacks(stackDumpTask);
    }

    public boolean hasStackTrace() {
        return null != stackBuilder && !TextUtils.isEmpty(stackBuilder.toString());
    }



    public String takeStackTrace() {
        String pgStack = "";
        try {
            // Take-once: stackBuilder is cleared here, so a second call returns "" until the next
            // capture.
            if (null != stackBuilder && !TextUtils.isEmpty(stackBuilder.toString())) {
                pgStack = stackBuilder.toString();
                stackBuilder = null;
                pgStack = truncateStack(pgStack, MAX_STACK_LENGTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return pgStack;

    }

    public void installLooperPrinter(MonitorConfigBuilder builder) {
        // Replaces any Printer already set on the main Looper. The prefixes match the lines Looper
        // prints before and after it dispatches each message.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String DISPATCHING_PREFIX = ">>>>> Dispatching";
            private static final String FINISHED_PREFIX = "<<<<< Finished";
            @Override
            public void println(String s) {
                if (s.startsWith(DISPATCHING_PREFIX)) {
                    MainThreadMonitor.getInstance().startMonitor();
                }

                if (s.startsWith(FINISHED_PREFIX)) {
                    MainThreadMonitor.getInstance().stopMonitor();
                }
            }
        });
    }

    /**
     * MainThreadMonitor的配置类，支持通过链式调用配置页面
     */
    public final static class MonitorConfigBuilder {
        private String pageName;

        public MonitorConfigBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }
    }


    /**
     * 截取字串(规则按照输入byte大小截取,如maxByte="10",就截取10byte的字串)
     *
     * @param text    原始字串
     * @param maxByte 最大byte数
     * @return 返回截取后的字串
     */
    public static String truncateStack(String text, int maxByte) {
        try {
            if (text == null || "".equals(text.trim())) {
                return "";
            }

            //记录byte变量
            int beginIndex = 0;
            int endIndex = 0;
            int indexByte = 0;

            boolean ret = false;//是否截取完毕
            for (int i = 0; i < text.length(); i++) {
                //按照byte判断有多少位
                String binaryStr = Integer.toBinaryString(text.charAt(i));

                // A character whose code needs more than 8 bits counts as 3 bytes; any other
                // counts as 1.
                if (binaryStr.length() > 8) {//如果大于一个字节,记录3
                    indexByte += 3;
                } else {//否则记录1
                    indexByte += 1;
                }

                if (!ret) {//判断是否结束
                    // For example, with maxByte 4: "abcd" reaches 4 at index 3 and is kept whole,
                    // while "ab中c" goes past 4 at the Chinese character and is cut to "ab".
                    if (indexByte == maxByte) {//刚好等于最大byte数
                        endIndex = i;
                        ret = true;
                    } else if (indexByte > maxByte) {//如果大于最大byte数,结束位置回退一位
                        // A maxByte of 0 or less goes past the limit on the first character, so
                        // endIndex becomes -1 and the result is "".
                        endIndex = i - 1;
                        ret = true;
                    }
                }
            }
            // Text whose total byte count stays under maxByte is returned unchanged.
            if (!ret) {//如果总长度小于截取长度,直接返回字串
                return text;
            }
            return text.substring(beginIndex, endIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


}
