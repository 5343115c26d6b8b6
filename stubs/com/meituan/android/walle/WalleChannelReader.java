/*
 * Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), a library no registry here
 * serves. It reads what Walle writes: a JSON object under id 0x71777777 in the APK Signing Block
 * of the installed APK, with "channel" and any extra keys. No block, or no such entry, gives null.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String json = readChannelBlock(context);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> extras = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!"channel".equals(key)) {
                    extras.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(object.optString("channel", null), extras);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        ChannelInfo info = getChannelInfo(context);
        return info == null ? null : info.getChannel();
    }

    /** The extra value written under key, or null. */
    public static String get(Context context, String key) {
        ChannelInfo info = getChannelInfo(context);
        return info == null || info.getExtraInfo() == null ? null : info.getExtraInfo().get(key);
    }

    private static String readChannelBlock(Context context) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(apk);
            if (centralDirOffset < 32) {
                return null;
            }
            // The signing block ends just before the central directory: size, then magic.
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset) {
                return null;
            }
            // The id/value pairs run from just after the block's leading size to its footer.
            ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** The central directory's offset from the End of Central Directory record (no comment). */
    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws java.io.IOException {
        // Only a record at the very end is found, so an APK with a ZIP comment reads as having no
        // channel here; Walle's reader searches back past the comment.
        long eocd = apk.length() - 22;
        if (eocd < 0) {
            return -1;
        }
        ByteBuffer record = read(apk, eocd, 22);
        if (record.getInt(0) != 0x06054b50) {
            return -1;
        }
        return record.getInt(16) & 0xffffffffL;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws java.io.IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
