/*
 * Part of the stand-in backend server (see StubServer): its settings, read from
 * data/server.properties (limits, trade days, banks, risk levels).
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class Settings {
    /** A bank that cards may belong to. */
    static final class BankSpec {
        final String code;
        final String name;
        final String prefix;
        final BigDecimal perTime;
        final BigDecimal perDay;
        final String hotline;

        BankSpec(String code, String spec) {
            String[] f = spec.split(",");
            this.code = code;
            this.name = f[0].trim();
            this.prefix = f[1].trim();
            this.perTime = new BigDecimal(f[2].trim());
            this.perDay = new BigDecimal(f[3].trim());
            this.hotline = f[4].trim();
        }
    }

    final Properties p = new Properties();
    final Map<String, BankSpec> banks = new LinkedHashMap<>();
    final Set<LocalDate> holidays = new HashSet<>();

    static Settings load(File file) throws IOException {
        Settings s = new Settings();
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            s.p.load(r);
        }
        for (String name : s.p.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (name.startsWith("bank.")) {
                String code = name.substring(5);
                s.banks.put(code, new BankSpec(code, s.p.getProperty(name)));
            }
        }
        for (String d : s.text("holidays").split(",")) {
            if (!d.trim().isEmpty()) {
                s.holidays.add(LocalDate.parse(d.trim()));
            }
        }
        return s;
    }

    String text(String name) {
        String v = p.getProperty(name);
        if (v == null) {
            throw new IllegalStateException("server.properties lacks " + name);
        }
        return v.trim();
    }

    BigDecimal money(String name) {
        return new BigDecimal(text(name));
    }

    int number(String name) {
        return Integer.parseInt(text(name));
    }

    boolean isTradeDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY
                && !holidays.contains(d);
    }

    LocalDate nextTradeDay(LocalDate d) {
        LocalDate n = d.plusDays(1);
        while (!isTradeDay(n)) {
            n = n.plusDays(1);
        }
        return n;
    }

    /** The trade day an order placed at this moment belongs to. */
    LocalDate orderDay(LocalDateTime at) {
        LocalDate d = at.toLocalDate();
        if (isTradeDay(d) && at.toLocalTime().isBefore(LocalTime.parse(text("cutoff")))) {
            return d;
        }
        return nextTradeDay(d);
    }
}
