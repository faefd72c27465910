/*
 * Reads a named field's value from an object by reflection. It searches the object's own class
 * first and then each superclass in turn, stopping before Object, so a subclass field hides a
 * superclass field of the same name.
 */
package com.solletia.tracker.utils;

import java.lang.reflect.Field;

/**
 * 反射工具类
 *
 */
public class ReflectUtil {
    /**
     * 获取对象某个属性值
     */
    public static Object getObjAttr(String fieldName, Object o) {
        Object value = null;
        Class cls = o.getClass();
        // The name is lowercased before the comparison. The loop also ends when the superclass
        // chain runs out.
        while (cls != null && !cls.getName().toLowerCase().equals("java.lang.object")) {
            boolean hasField = false;
            Field[] fields = cls.getDeclaredFields();
            for (Field f : fields) {

                if (f.getName().equals(fieldName)) {
                    hasField = true;
                    try {
                        // The accessibility flag is restored afterwards only if it was off before
                        // the read.
                        boolean flag = f.isAccessible();
                        if (!flag) {
                            f.setAccessible(true);
                        }
                        value = f.get(o);
                        if (!flag) {
                            f.setAccessible(false);
                        }
                    } catch (Exception e) {
                        // On a failed read the value stays null, and the break below still ends
                        // the search.
                        e.printStackTrace();
                    }
                    break;
                }
            }
            if (hasField) {
                break;
            } else {
                cls = cls.getSuperclass();
                continue;
            }
        }

        // Returns null when no class in the chain declares the field.
        return value;
    }
}
