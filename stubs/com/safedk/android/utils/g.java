// Stands in for the SafeDK runtime: reads a field of an object by reflection.
package com.safedk.android.utils;

import java.lang.reflect.Field;

public class g {

    /**
     * Returns the value of the named field, looked up through the superclasses. Never null and
     * never throws: a missing, unreadable (JDK 17 InaccessibleObjectException) or null field gives
     * Boolean.FALSE, because the callers unbox the result.
     */
    public static Object a(Object target, String fieldName) {
        try {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Field field = type.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    Object value = field.get(target);
                    return value != null ? value : Boolean.FALSE;
                } catch (NoSuchFieldException notHere) {
                    // look in the superclass
                }
            }
        } catch (Throwable unreadable) {
            Logger.d("SafeDK", "cannot read " + fieldName + ": " + unreadable);
        }
        return Boolean.FALSE;
    }
}
