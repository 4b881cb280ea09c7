package com.android.wondervolley.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtil {

    /**
     * The class given as the first type argument of clazz's generic superclass, e.g. Foo for
     * {@code new JsonHttpListener<Foo>() {}}; Object when the superclass carries none.
     */
    public static Class<?> getSuperClassGenricType(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class<?>) arg : Object.class;
    }
}
