/*
 * Holds both sides of a scanned ID card: each side's bitmap, the file path it was saved to, and
 * the text fields taken from the scan as a string map. saveImages writes both bitmaps to the app
 * cache as JPEGs and records the paths only when both writes succeed. clear and recycleSide free
 * the bitmaps with recycle. The object travels as a Parcelable whose writer and reader share one
 * fixed field order.
 */
package com.evlavo.piggy.account.idcardscan.biz;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ScanData implements Parcelable {

    private String pathA;
    private String pathB;
    private Bitmap bitmapA;
    private Bitmap bitmapB;
    private Map<String, String> messages = new HashMap<>();// 扫描提取的字段信息

    public ScanData() {
    }

    protected ScanData(Parcel in) {
        pathA = in.readString();
        pathB = in.readString();
        int size = in.readInt();
        // Reads must mirror writeToParcel exactly: both paths, the entry count, that many
        // key/value pairs, then the two bitmaps. Any change on one side must be made on the other.
        messages = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            messages.put(key, value);
        }
        bitmapA = in.readParcelable(Bitmap.class.getClassLoader());
        bitmapB = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ScanData{" +
                "pathA='" + pathA + '\'' +
                ", pathB='" + pathB + '\'' +
                ", message=" + messages +
                ", bitmapA=" + bitmapA +
                ", bitmapB=" + bitmapB +
                '}';
    }

    public void addMessages(Map<String, String> messages) {
        // Merges rather than replaces: incoming keys overwrite existing ones, other keys stay, and
        // a null argument is ignored.
        if (this.messages != null && messages != null) {
            this.messages.putAll(messages);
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

    public Map<String, String> getMessages() {
        return messages;
    }

    public void setMessages(Map<String, String> message) {
        this.messages = message;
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

    public void clear() {
        pathA = null;
        pathB = null;
        // Both images are recycled, so a caller still holding a bitmap from getBitmapA or
        // getBitmapB can no longer draw it.
        messages.clear();
        recycleBitmap(bitmapA);
        recycleBitmap(bitmapB);
        bitmapA = null;
        bitmapB = null;
    }

    // 注意此处只回收一面的图片，不处理文本信息
    public void recycleSide(boolean sideA) {
        if (sideA) {
            pathA = null;
            recycleBitmap(bitmapA);
            bitmapA = null;
        } else {
            pathB = null;
            recycleBitmap(bitmapB);
            bitmapB = null;
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        // Skipping bitmaps that are already recycled lets clear and recycleSide run more than
        // once; any exception from recycle is only printed.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 保存图片
    public boolean saveImages() {
        // The +1 is added as a number before the string join, so if both clock reads return 1000
        // the files are 1000.jpg and 1001.jpg.
        String pathA = PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE,
                System.currentTimeMillis() + ".jpg", true);
        String pathB = PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE,
                System.currentTimeMillis() + 1 + ".jpg", true);

        boolean isSuccess1 = saveBitmap(bitmapA, pathA);
        boolean isSuccess2 = saveBitmap(bitmapB, pathB);

        // On partial success the written file stays on disk but neither path field changes, so the
        // object keeps its earlier paths.
        if (isSuccess1 && isSuccess2) {
            this.pathA = pathA;
            this.pathB = pathB;
            return true;
        }
        return false;
    }

    private boolean saveBitmap(Bitmap bitmap, String destPath) {
        try {
            File file = new File(destPath);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // A null bitmap throws here and, like any I/O error, ends in a false result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pathA);
        dest.writeString(this.pathB);
        // map
        dest.writeInt(this.messages.size());
        for (Map.Entry<String, String> entry : this.messages.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeParcelable(this.bitmapA, flags);
        dest.writeParcelable(this.bitmapB, flags);
    }

    public static final Creator<ScanData> CREATOR = new Creator<ScanData>() {
        public ScanData parseParcel(Parcel source) {
            return new ScanData(source);
        }

        @Override
        public ScanData createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        public ScanData[] createArray(int size) {
            return new ScanData[size];
        }

        @Override
        public ScanData[] newArray(int size) {
            return createArray(size);
        }
    };
}
