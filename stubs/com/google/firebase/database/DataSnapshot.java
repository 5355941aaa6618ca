// Stand-in for the Firebase Realtime Database class DataSnapshot: the value of one node of the
// in-memory tree at the time it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** A Map for a node with children, else a Long, Double, String or Boolean; null when absent. */
    public Object getValue() {
        return value;
    }

    /**
     * Maps the node onto a new instance of the class (no-arg constructor) through its setters or
     * public fields; keys the class lacks are skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) return valueType.cast(value);
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                assign(instance, (String) e.getKey(), e.getValue());
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot map " + valueType.getName(), e);
        }
    }

    private static void assign(Object target, String key, Object v) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(target, convert(v, m.getParameterTypes()[0]));
                return;
            }
        }
        try {
            Field f = target.getClass().getField(key);
            f.set(target, convert(v, f.getType()));
        } catch (NoSuchFieldException ignored) {
            // The real database also skips keys the class has no place for.
        }
    }

    private static Object convert(Object v, Class<?> type) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return v;
    }
}
