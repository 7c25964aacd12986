/*
 * Room calls these pairs to turn integer and float lists into comma-joined text and back. Both
 * directions share one join helper and one split helper.
 */
package com.selviro.lenyes.database;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the band lists of an equalizer curve as comma-separated text.
 */
public class ListConverters {
    @TypeConverter
    public static String fromIntegers(List<Integer> list) {
        return join(list);
    }

    @TypeConverter
    public static List<Integer> toIntegers(String text) {
        List<Integer> list = new ArrayList<>();
        for (String s : split(text)) {
            list.add(Integer.valueOf(s));
        }
        return list;
    }

    @TypeConverter
    public static String fromFloats(List<Float> list) {
        return join(list);
    }

    @TypeConverter
    public static List<Float> toFloats(String text) {
        List<Float> list = new ArrayList<>();
        for (String s : split(text)) {
            list.add(Float.valueOf(s));
        }
        return list;
    }

    /**
     * Null stays null, and elements are joined by their toString: [60, 230] gives "60,230", and
     * [1.5, -2.0] gives "1.5,-2.0".
     */
    private static String join(List<?> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(o);
        }
        return sb.toString();
    }

    private static String[] split(String text) {
        // Null or empty text yields no elements, so a null list that was written out reads back as
        // an empty list. A malformed piece makes valueOf throw NumberFormatException.
        return text == null || text.isEmpty() ? new String[0] : text.split(",");
    }
}
