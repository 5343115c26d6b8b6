/*
 * Part of the stand-in backend server (see StubServer): messages, system time, the URL table
 * the app fetches, and the H5 package. The package is the folder data/h5 (its version is in
 * META-INF/descriptions), zipped when asked for, with its own host table pointing at this server.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Content {
    static final String URLS_CONFIG = "MAIN_CGIURLSCONFIG";
    static final String PACKAGE_PATH = "/h5/package.zip";
    private static final String DESCRIPTIONS = "META-INF/descriptions";

    private Content() {
    }

    static void register(StubServer s) {
        s.trade("TMS_QUERY_CMS_MESSAGE", true, Content::messages);
        s.trade("TMS_XBOX_QUERY_USER_MSG_SIZE", true, c -> {
            int unread = 0;
            for (Customer.Message m : c.customer().messages) {
                unread += m.read ? 0 : 1;
            }
            List<Object> sizes = new ArrayList<>();
            sizes.add(Call.map("uniqueKey", "trade", "messageSize", unread));
            return Call.map("queryUserMsgSizeDomainList", sizes);
        });
        s.trade("TMS_ACCOUNT_SYSTEM_INFO", false, c -> Call.map("nowdate", c.bank.now().format(Bank.STAMP)));
        s.trade("TMS_H5_QUERY_UPDATE", false, c -> h5Update(c, s));
        s.normal(URLS_CONFIG, c -> s.urls().served(c.baseUrl));
    }

    /** The customer's messages, newest first (times in epoch milliseconds, unread ones without a status); listing them marks them read. */
    private static Object messages(Call c) throws Refusal {
        Customer who = c.customer();
        List<Object> list = new ArrayList<>();
        int unread = 0;
        for (Customer.Message m : who.messages) {
            unread += m.read ? 0 : 1;
            list.add(Call.map("id", m.id, "custNo", who.hboneNo, "name", m.title, "summary", m.content,
                    "vm_content", m.content, "messageType", "1", "status", m.read ? "1" : null,
                    "creatTime", String.valueOf(m.at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                    "isRead", m.read ? 1 : 0));
            m.read = true;
        }
        return Call.map("msgList", list, "unReadCount", unread);
    }

    private static Object h5Update(Call c, StubServer s) throws Refusal {
        byte[] zip = packageZip(s);
        String version = descriptions(s).get("h5Version").getAsString();
        boolean newer = compare(version, c.get("h5version") == null ? "0" : c.get("h5version")) > 0;
        return Call.map("needUpdate", newer ? "1" : "0", "newVersionNum", version, "updateMode", "1",
                "isSilent", "1", "isCheck", "1", "pkgUrl", newer ? c.baseUrl + PACKAGE_PATH : null,
                "pkgFigure", newer ? md5(zip) : null);
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static JsonObject descriptions(StubServer s) {
        try {
            Path file = new File(s.dataDir(), "h5/" + DESCRIPTIONS).toPath();
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The package's files, with the descriptions' H5 host table (cgi_urls.global.host) set to
     * this server; the descriptions stay one line, as the app reads only the first.
     */
    static byte[] packageZip(StubServer s) {
        Path root = new File(s.dataDir(), "h5").toPath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '/');
                byte[] data = Files.readAllBytes(f);
                if (name.equals(DESCRIPTIONS)) {
                    JsonObject d = descriptions(s);
                    JsonObject hosts = d.getAsJsonObject("cgi_urls").getAsJsonObject("global").getAsJsonObject("host");
                    for (String k : hosts.keySet().toArray(new String[0])) {
                        hosts.addProperty(k, s.baseUrl());
                    }
                    data = d.toString().getBytes(StandardCharsets.UTF_8);
                }
                ZipEntry e = new ZipEntry(name);
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write(data);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
