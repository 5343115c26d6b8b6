/*
 * The customer-service assistant behind MAIN_AI_CHAT_ANSWER: a question is answered with the
 * entry of data/faq.json whose keyword it holds (the first that matches), else with the entry
 * "other", which points the customer to a human agent. The app reads the whole answer as its
 * entity (TinyAiAnswer is no AbsNormalBody), so it goes flat: its fields beside code and desc.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Service {
    private Service() {
    }

    static void register(StubServer s) {
        JsonArray faq;
        try {
            faq = JsonParser.parseString(new String(Files.readAllBytes(new File(s.dataDir(), "faq.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.flat("MAIN_AI_CHAT_ANSWER", c -> {
            String question = c.get("question") == null ? "" : c.get("question");
            JsonObject answer = null;
            for (JsonElement e : faq) {
                JsonObject entry = e.getAsJsonObject();
                for (JsonElement k : entry.getAsJsonArray("keywords")) {
                    if (answer == null && (question.contains(k.getAsString()) || k.getAsString().equals("other"))) {
                        answer = entry;
                    }
                }
            }
            return Call.map("type", 1, "faqId", answer.get("id").getAsString(), "content", answer.get("answer").getAsString());
        });
    }
}
