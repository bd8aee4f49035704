/*
 * Finds a field by name anywhere in an object's class chain and writes it through reflection.
 */
package com.sybetor.electrombile.util;

import java.lang.reflect.Field;

/**
 * <pre>
 *     desc   : 反射工具类
 * </pre>
 */
public final class ReflectUtils {

    /**
     * 通过反射找到一个对象的属性
     */
    public static Field findField(Object obj, String name) {
        Class<?> clazz = obj.getClass();
        // Stops before Object, so Object's own fields are never returned.
        while (clazz != Object.class) {
            try {
                // getDeclaredField includes private fields. The nearest class wins, so a subclass
                // field shadows one of the same name above it.
                return clazz.getDeclaredField(name);
            } catch (Exception e) {
                // ignore
            }
            clazz = clazz.getSuperclass();
        }
        // Null when no class in the chain declares the name.
        return null;
    }

    /**
     * 利用反射机制修改对象的属性
     * @param obj 代表对象
     * @param name 属性名称
     * @param value 属性值
     */
    public static void setField(Object obj, String name, Object value) {
        final Field field = findField(obj, name);
        // Lifts access checks so private fields can be set.
        field.setAccessible(true);
        try {
            // 设置属性值
            field.set(obj, value);
        } catch (IllegalArgumentException e) {
            // A value of the wrong type is rethrown to the caller, while an access failure is only
            // printed.
            throw e;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
