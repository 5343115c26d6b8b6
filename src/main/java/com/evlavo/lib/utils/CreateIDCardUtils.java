package com.evlavo.lib.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/** Random well-formed ID card numbers, for filling forms in debug builds. */
public class CreateIDCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String[] AREAS = {"110101", "310101", "440103", "330102", "510104"};

    /** An 18-character number: an area code, a birth date 18 to 60 years back, and its check digit. */
    public static String createRandomID() {
        Random r = new Random();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -(18 + r.nextInt(43)));
        c.add(Calendar.DAY_OF_YEAR, -r.nextInt(365));
        String body = AREAS[r.nextInt(AREAS.length)]
                + String.format(Locale.US, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
                + String.format(Locale.US, "%03d", r.nextInt(1000));
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        return body + CHECK[sum % 11];
    }
}
