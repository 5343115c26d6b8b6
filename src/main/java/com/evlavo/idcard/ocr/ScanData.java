/*
 * Holds one ID card scan: paths and bitmaps for sides A and B plus recognised fields, and carries
 * them through a Parcel. mergeMessage collects fields from each side into one map. reset and
 * resetAOrBBitmap recycle bitmaps before dropping them, so one or both sides can be rescanned. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.evlavo.idcard.ocr;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ScanData implements Parcelable {

    public static final String KEY_TEMP_PATH_A = "KEY_TEMP_PATH_A";

    public static final String KEY_TEMP_PATH_B = "KEY_TEMP_PATH_B";

    /**
     * A面存储图片地址
     */
    private String pathA;
    /**
     * B面存储图片地址
     */
    private String pathB;
    /**
     * A、B面的识别信息
     */
    private Map<String, String> message = new HashMap<>();

    /**
     * A面的bitmap（使用完后需要释放）
     */
    private Bitmap bitmapA;
    /**
     * B面的bitmap（使用完后需要释放）
     */
    private Bitmap bitmapB;

    public ScanData() {

    }

    /**
     * putAll overwrites existing keys with the new values. A null argument, or a map cleared to
     * null through setMessage, makes this a no-op.
     */
    public void mergeMessage(Map<String, String> data) {
        if (message != null && data != null) {
            message.putAll(data);
        }
    }

    public String getPathA() {
        return pathA;
    }

    public void setPathA(String pathA) {
        this.pathA = pathA;
    }

    public String getPathB() {
        return pathB;
    }

    public void setPathB(String pathB) {
        this.pathB = pathB;
    }

    public Map<String, String> getMessage() {
        return message;
    }

    public void setMessage(Map<String, String> message) {
        this.message = message;
    }

    public Bitmap getBitmapA() {
        return bitmapA;
    }

    public void setBitmapA(Bitmap bitmapA) {
        this.bitmapA = bitmapA;
    }

    public Bitmap getBitmapB() {
        return bitmapB;
    }

    public void setBitmapB(Bitmap bitmapB) {
        this.bitmapB = bitmapB;
    }

    /**
     * 重置和删除Data所有
     */
    public void reset() {
        // The map is cleared in place, so a reference obtained from getMessage also becomes empty.
        // Bitmaps are recycled before their fields are nulled.
        pathA = null;
        pathB = null;
        message.clear();
        recycleBitMap(bitmapA);
        recycleBitMap(bitmapB);
        bitmapA = null;
        bitmapB = null;
    }

    /**
     * isFront true resets side A, otherwise side B. The recognised fields in message are kept.
     */
    public void resetAOrBBitmap(boolean isFront) {
        if (isFront) {
            pathA = null;
            recycleBitMap(bitmapA);
            bitmapA = null;
        } else {
            pathB = null;
            recycleBitMap(bitmapB);
            bitmapB = null;
        }
    }

    private void recycleBitMap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped. A failure while recycling is printed, not
        // rethrown.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is pathA, pathB, entry count, key and value pairs, bitmapA, bitmapB. The
        // Parcel constructor must read in this same order.
        dest.writeString(pathA);
        dest.writeString(pathB);
        dest.writeInt(message.size());
        for (Map.Entry<String, String> stringStringEntry : message.entrySet()) {
            dest.writeString(stringStringEntry.getKey());
            dest.writeString(stringStringEntry.getValue());
        }
        dest.writeParcelable(bitmapA, flags);
        dest.writeParcelable(bitmapB, flags);
    }

    protected ScanData(Parcel in) {
        this.pathA = in.readString();
        this.pathB = in.readString();
        int size = in.readInt();
        // The written count sizes the map and bounds the loop that reads each key and value pair.
        this.message = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.message.put(key, value);
        }
        // The bitmaps are read with Bitmap's class loader so the Parcelable can be recreated.
        this.bitmapA = in.readParcelable(Bitmap.class.getClassLoader());
        this.bitmapB = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ScanData{" +
                "pathA='" + pathA + '\'' +
                ", pathB='" + pathB + '\'' +
                ", message=" + message +
                ", bitmapA=" + bitmapA +
                ", bitmapB=" + bitmapB +
                '}';
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ScanData> CREATOR = new Creator<ScanData>() {
        @Override
        public ScanData createFromParcel(Parcel in) {
            return new ScanData(in);
        }

        @Override
        public ScanData[] newArray(int size) {
            return new ScanData[size];
        }
    };
}
