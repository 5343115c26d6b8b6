/*
 * Option set for the H5 module, filled only through its Builder. The builder's constructor takes
 * the required Context, chained setters record the debug flag, the piggy flag and the local H5
 * path, and build copies them into a new H5Options. Flags left unset default to false and the path
 * to null. After build, only debug can change, through setDebug.
 */
package com.evlavo.h5;

import android.content.Context;

/**
 * H5 参数
 */
public class H5Options {
    private String tagName = "H5";
    private boolean debug = false;
    private boolean piggyApp = false;
    private Context mContext;
    /**
     * 存放H5的路径
     */
    private String filePath;

    /**
     * Values are copied here, so later builder calls do not change an options object that is
     * already built; each build returns a fresh instance.
     */
    private H5Options(H5Options.Builder builder) {
        mContext = builder.context;
        debug = builder.debug;
        piggyApp = builder.piggyApp;
        filePath = builder.filePath;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPiggyApp() {
        return piggyApp;
    }

    public void setDebug(boolean debug){
        this.debug = debug;
    }

    public String getFilePath(){
        return filePath;
    }

    public static final class Builder {
        private Context context;
        private boolean debug = false;
        private boolean piggyApp = false;
        private String filePath;

        /**
         * 必填项，初始化方法
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 是否为调试模式。
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * 本地H5存放的路径
         */
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * 如果该渠道为小猪，必须设置为true
         */
        public Builder setPiggyApp(boolean isPiggyApp) {
            this.piggyApp = isPiggyApp;
            return this;
        }

        public H5Options build() {
            return new H5Options(this);
        }

    }





}
