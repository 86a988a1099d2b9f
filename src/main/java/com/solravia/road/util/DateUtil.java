package com.solravia.road.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; null when the text does not match.
     */
    public static Date parseDateTime(String text) {
        try {
            // A new format on each call keeps calls on different threads from sharing one format.
            // The fixed locale makes parsing independent of the device's locale.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
