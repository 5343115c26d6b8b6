/*
 * Stores responses in a DiskLruCache under the MD5 hex of a url, with two files per entry: a text
 * meta file and the raw body. put writes the code, message, protocol, header count and then one
 * header per line; get must read them back in exactly that order and rebuilds a Response around
 * the caller's request. Entries are capped at 10 MiB in total, and DiskLruCache ties them to
 * VERSION.
 */
package com.evlavo.http.okhttp3.internal.cache;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * 业务数据缓存：以调用方给出的 key（请求地址）保存返回码、头与原始返回体，
 * 取出时还原为一个标记为来自缓存的 Response（cacheResponse 非空）。
 */
public class InternalCache {
    private static final int VERSION = 1;
    private static final int ENTRY_META = 0;
    private static final int ENTRY_BODY = 1;
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    private final DiskLruCache cache;

    public InternalCache(File directory) {
        // The 2 is the number of files per entry, matching ENTRY_META and ENTRY_BODY.
        cache = DiskLruCache.create(FileSystem.SYSTEM, directory, VERSION, 2, MAX_SIZE);
    }

    private static String key(String url) {
        // The MD5 hex is always 32 lowercase hex characters, a valid DiskLruCache key for any url.
        return ByteString.encodeUtf8(url).md5().hex();
    }

    /**
     * 取缓存；没有时返回 null
     */
    public Response get(String url, Request request) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key(url));
        if (snapshot == null) {
            return null;
        }
        try {
            BufferedSource meta = Okio.buffer(snapshot.getSource(ENTRY_META));
            // readUtf8LineStrict throws EOFException when a line is missing, so a short meta file
            // makes get throw instead of returning part of a response.
            int code = Integer.parseInt(meta.readUtf8LineStrict());
            String message = meta.readUtf8LineStrict();
            Protocol protocol = Protocol.get(meta.readUtf8LineStrict());
            int count = Integer.parseInt(meta.readUtf8LineStrict());
            Headers.Builder headers = new Headers.Builder();
            for (int i = 0; i < count; i++) {
                // Each stored line is "name: value", which Headers.Builder.add splits at the
                // colon.
                headers.add(meta.readUtf8LineStrict());
            }
            byte[] body = Okio.buffer(snapshot.getSource(ENTRY_BODY)).readByteArray();
            Headers h = headers.build();
            // stripped has no body; it is both the base of the result and its cacheResponse, which
            // marks the result as coming from the cache.
            Response stripped = new Response.Builder().request(request).protocol(protocol)
                    .code(code).message(message).headers(h).build();
            String contentType = h.get("Content-Type");
            return stripped.newBuilder()
                    .body(ResponseBody.create(contentType == null ? null : MediaType.parse(contentType), body))
                    .cacheResponse(stripped)
                    .build();
        } finally {
            // The snapshot is closed even when parsing throws; by then the body is already copied
            // into a byte array.
            snapshot.close();
        }
    }

    /**
     * 保存一次网络返回，body 为已读出的原始返回体
     */
    public void put(String url, Response response, byte[] body) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key(url));
        // edit returns null while another edit of the same key is open, and then nothing is saved.
        if (editor == null) {
            return;
        }
        try {
            BufferedSink meta = Okio.buffer(editor.newSink(ENTRY_META));
            meta.writeUtf8(String.valueOf(response.code())).writeByte('\n');
            meta.writeUtf8(response.message()).writeByte('\n');
            meta.writeUtf8(response.protocol().toString()).writeByte('\n');
            Headers headers = response.headers();
            meta.writeUtf8(String.valueOf(headers.size())).writeByte('\n');
            for (int i = 0; i < headers.size(); i++) {
                meta.writeUtf8(headers.name(i)).writeUtf8(": ").writeUtf8(headers.value(i)).writeByte('\n');
            }
            // The meta sink is flushed and closed before the body is written, and commit comes
            // only after both, so a reader never sees half an entry.
            meta.close();
            BufferedSink sink = Okio.buffer(editor.newSink(ENTRY_BODY));
            // A null body is stored as an empty one.
            sink.write(body == null ? new byte[0] : body);
            sink.close();
            editor.commit();
        } catch (IOException e) {
            // abort drops the partial entry before the IOException is thrown again.
            editor.abort();
            throw e;
        }
    }
}
