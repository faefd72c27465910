/*
 * Null-safe emptiness checks for collections, arrays and maps; the Collection overload of
 * checkNotEmptyArray delegates to checkNotEmptyList, so both names behave alike.
 */
package com.solletia.component.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空检查：非 null 且有元素时返回 true
 */
public class AbPreconditions {

    public static boolean checkNotEmptyList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean checkNotEmptyArray(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean checkNotEmptyArray(Collection<?> list) {
        return checkNotEmptyList(list);
    }

    public static boolean checkNotEmptyMap(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
