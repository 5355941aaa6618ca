// Stand-in for the Firebase Realtime Database class FirebaseDatabase: no server here; one
// in-memory tree per process, empty at start, that really stores and reads values and tells
// value listeners about every change under their path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private final List<String> listenerPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Joins paths into the "a/b" form used as a node's address, dropping empty segments. */
    static String join(String parent, String child) {
        List<String> keys = new ArrayList<>();
        for (String key : (parent + "/" + child).split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return String.join("/", keys);
    }

    /** A copy of the value at path: a Map, Long, Double, String, Boolean, or null. */
    Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    void write(String path, Object value) {
        List<String> paths = new ArrayList<>();
        List<ValueEventListener> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            String p = listenerPaths.get(i);
            if (p.isEmpty() || path.isEmpty() || p.equals(path)
                    || p.startsWith(path + "/") || path.startsWith(p + "/")) {
                paths.add(p);
                affected.add(listeners.get(i));
                before.add(read(p));
            }
        }
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, copy(value));
        for (int i = 0; i < affected.size(); i++) {
            Object after = read(paths.get(i));
            if (!Objects.equals(before.get(i), after)) {
                affected.get(i).onDataChange(new DataSnapshot(after));
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listenerPaths.add(path);
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    void unlisten(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i >= 0) {
            listeners.remove(i);
            listenerPaths.remove(i);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Deep copy as the database stores it: whole numbers as Long, no empty maps or null entries. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d)) return (long) d;
            return d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }
}
