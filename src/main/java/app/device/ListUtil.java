/*
 * Wraps exactly seven values, nulls included, into a fixed-size list backed by an array.
 */
package app.device;

import java.util.List;

import java.util.Arrays;

public abstract class ListUtil {
    public static List forElements(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        return Arrays.asList(new Object[]{first, second, third, fourth, fifth, sixth, seventh});
    }
}
