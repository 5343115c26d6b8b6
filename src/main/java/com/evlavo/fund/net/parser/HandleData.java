/*
 * Turns response streams into objects or text. parseData picks a converter from the Retrofit
 * helper's factory map by string key, and handleGzipStream unwraps gzip content only when the
 * header says so. toString reads a whole stream into one string and closes it, and fromJson runs
 * Gson parsing. Read and parse failures in toString and fromJson surface as WrapException with the
 * parser-data flag.
 */
package com.evlavo.fund.net.parser;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.Converter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 解析返回加密数据
 */

public class HandleData {
    /**
     * Selection order: multiRpc takes TYPE_TRADE whatever the type, and a null type takes
     * TYPE_STRING. A Class tries TYPE_PROTOBUF first, while other Types such as a parameterized
     * List go straight to TYPE_GSON. A key absent from the map makes get return null, and the
     * chained call throws NullPointerException.
     */
    public static Object parseData(boolean multiRpc, InputStream inputStream, Type type) throws WrapException {
        Converter converter;
        Map<String, Converter.Factory> factoryMap = RetrofitHelper.getInstance().getRetrofit().getConverterFactories();
        if (multiRpc) {
            converter = factoryMap.get("TYPE_TRADE")
                    .responseBodyConverter(type, null);
        } else if (type == null) {
            converter = factoryMap.get("TYPE_STRING")
                    .responseBodyConverter(type, null);
        } else {
            if (type instanceof Class) {//proto解析
                Converter protoConverter = factoryMap.get("TYPE_PROTOBUF")
                        .responseBodyConverter(type, null);

                // A null converter means the protobuf factory declined this class, so parsing
                // falls back to Gson.
                if (protoConverter != null) {
                    return protoConverter.convert(inputStream);
                }
                converter = factoryMap.get("TYPE_GSON")
                        .responseBodyConverter(type, null);
            } else {
                converter = factoryMap.get("TYPE_GSON")
                        .responseBodyConverter(type, null);
            }
        }

        return converter.convert(inputStream);
    }

    public static InputStream byte2Stream(byte[] bytes) {
        // Fails with an explicit message rather than inside ByteArrayInputStream.
        if (bytes == null) {
            throw new NullPointerException("toStream:bytes is null");
        }
        return new ByteArrayInputStream(bytes);
    }


    /**
     * The first two bytes are checked against the gzip magic number 0x1f 0x8b, read little-endian
     * as 0x8b1f (GZIP_MAGIC), and are then pushed back with reset. Non-gzip or unreadable input is
     * passed through buffered.
     */
    public static InputStream handleGzipStream(InputStream is) {
        BufferedInputStream in = null;
        InputStream ret = null;
        byte[] header = new byte[2];
        try {
            in = new BufferedInputStream(is);
            //读取两个字节的头标文件以判断该文件是否被压缩过
            in.mark(2);
            // read may return fewer than two bytes. With one byte, header[1] stays 0 and magic
            // cannot equal GZIP_MAGIC; an empty stream gives -1 and is excluded explicitly.
            int read = in.read(header);
            // Rewinding lets the gzip decoder, or the plain reader, see the two header bytes
            // again.
            in.reset();
            int magic = (header[0] & 0xff) | ((header[1] & 0xff) << 8);
            if (read != -1 && magic == GZIPInputStream.GZIP_MAGIC) {
                ret = new GZIPInputStream(in);
            } else {
                ret = in;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = in;
        }

        // Both branches get an outer buffer, so callers always receive a BufferedInputStream.
        return new BufferedInputStream(ret);
    }

    /**
     * Each line is followed by "\n", so "a\r\nb" becomes "a\nb\n". The reader uses the platform
     * default charset, and both reader and stream are closed in finally, even when reading fails.
     */
    public static String toString(InputStream inputStream) throws WrapException {
        String ret = null;
        BufferedReader br = null;
        String line = null;
        StringBuilder sb = null;
        try {
            if (inputStream == null) {
                throw new WrapException("I/O null", null, WrapException.WRAP_FLAG_PARSER_DATA);
            }
            br = new BufferedReader(new InputStreamReader(inputStream));
            sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            ret = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw new WrapException(e.getMessage(), null, WrapException.WRAP_FLAG_PARSER_DATA);
        } finally {
            closeSilently(br);
            closeSilently(inputStream);
        }
        return ret;

    }

    /**
     * Close errors are swallowed so cleanup never replaces the result or the exception already in
     * flight; null is ignored.
     */
    private static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            //ignore exception
        }
    }

    public static Object fromJson(String json, Type typeOfT) throws WrapException {
        try {
            // Any Gson failure becomes a WrapException carrying the original message.
            return GsonUtils.toObj(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            throw new WrapException(e.getMessage(), null, WrapException.WRAP_FLAG_PARSER_DATA);
        }
    }
}
