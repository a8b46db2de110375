/*
 * Creates an instance of a generic type argument by reflection, so a base class can build the
 * presenter or model that a subclass names in its declaration.
 */
package com.norvizo.zdm.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <p>描述：按泛型参数创建实例（MVP的Presenter和Model）</p>
 */
public class ClassReflectHelper {

    /**
     * 创建o所属类的父类上第i个泛型参数的实例；父类没有给出具体类型（原始类型）时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> clazz = o.getClass();
        // Walks up from the runtime class and stops at the first parameterized superclass; if that
        // one fails, no class further up is tried.
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                try {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
                    // Needs a no-argument constructor; an index out of range, a type variable
                    // instead of a class, or a failing constructor each give null.
                    return ((Class<T>) arg).getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    return null;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
