/*
 * Treats a null list the same as an empty one.
 */
package com.norvizo.zdm.util;

import java.util.List;

/**
 * <p>描述：List判空</p>
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
