/*
 * Part of the stand-in backend server (see StubServer): the app's own URL table (its cgi_urls
 * asset, {urls:{KEY:{path, host, ...}}, global:{host_address, ...}}), read to turn a request
 * path back into the request key, and served back with every host address set to this server.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class UrlTable {
    private final JsonObject table;
    private final Map<String, String> keyByPath = new HashMap<>();

    private UrlTable(JsonObject table) {
        this.table = table;
        JsonObject urls = table.has("urls") ? table.getAsJsonObject("urls") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : urls.entrySet()) {
            JsonElement path = e.getValue().getAsJsonObject().get("path");
            if (path != null && !path.isJsonNull()) {
                keyByPath.put(strip(path.getAsString()), e.getKey());
            }
        }
    }

    static UrlTable load(File file) throws IOException {
        if (!file.isFile()) {
            StubServer.log("no URL table at " + file + ": only the fixed paths are served");
            return new UrlTable(new JsonObject());
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new UrlTable(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * The key whose path the request path ends with (a host address may carry a leading path of
     * its own); the longest such path wins.
     */
    String keyOf(String requestPath) {
        String p = strip(requestPath);
        String best = null;
        int bestLen = -1;
        for (Map.Entry<String, String> e : keyByPath.entrySet()) {
            String path = e.getKey();
            if ((p.equals(path) || p.endsWith("/" + path)) && path.length() > bestLen) {
                best = e.getValue();
                bestLen = path.length();
            }
        }
        return best;
    }

    /**
     * The safe policy ("1" or "2") when the table wants the key's messages encrypted, else null;
     * read as the app reads it: the entry's own flag first, then its host type's first host.
     */
    String policy(String key) {
        JsonObject entry = table.has("urls") ? table.getAsJsonObject("urls").getAsJsonObject(key) : null;
        JsonObject global = table.getAsJsonObject("global");
        if (entry == null || !entry.has("host") || global == null || !global.has("host_type")) {
            return null;
        }
        JsonObject type = global.getAsJsonObject("host_type").getAsJsonObject(entry.get("host").getAsString());
        if (type == null || !type.has("safePolicy")) {
            return null;
        }
        String policy = type.get("safePolicy").getAsString().split("\\|")[0];
        String flag = entry.has("encryption") ? entry.get("encryption").getAsString() : "";
        if (flag.isEmpty() && type.has("encryption")) {
            flag = type.get("encryption").getAsString().split("\\|")[0];
        }
        return ("1".equals(policy) || "2".equals(policy)) && "true".equals(flag) ? policy : null;
    }

    /** The table with every host address pointing at this server. */
    JsonObject served(String baseUrl) {
        JsonObject copy = table.deepCopy();
        JsonObject global = copy.getAsJsonObject("global");
        if (global != null && global.has("host_address")) {
            JsonObject hosts = global.getAsJsonObject("host_address");
            for (String name : hosts.keySet().toArray(new String[0])) {
                hosts.addProperty(name, baseUrl);
            }
        }
        return copy;
    }

    private static String strip(String path) {
        int q = path.indexOf('?');
        String p = q < 0 ? path : path.substring(0, q);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }
}
