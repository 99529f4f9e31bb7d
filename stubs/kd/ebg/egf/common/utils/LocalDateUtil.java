// Stand-in for the host platform's class: date and time texts as the bank messages carry them.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static String formatDate(LocalDate date) {
        return date.format(DATE);
    }

    public static LocalDate parserDate(String text) {
        return LocalDate.parse(text, DATE);
    }

    public static LocalDateTime parseDateTime(String text, String pattern) {
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatLocalTime(LocalTime time) {
        return time.format(DateTimeFormatter.ofPattern("HHmmss"));
    }
}
