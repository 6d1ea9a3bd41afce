// Stand-in for the Firebase Realtime Database snapshot: one node of the local JSON document.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement node;

    DataSnapshot(String key, JsonElement node) {
        this.key = key;
        this.node = node == null || node.isJsonNull() ? null : node;
    }

    /**
     * The members of an object node in key order, as the database gives them with no orderBy: keys that
     * are 32-bit integers first, in numeric order, then the other keys in string order. The items of an
     * array in index order; none otherwise.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) node).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
            Collections.sort(children, (a, b) -> {
                Integer x = intKey(a.key);
                Integer y = intKey(b.key);
                if (x != null && y != null) {
                    return x.compareTo(y);
                }
                return x != null ? -1 : y != null ? 1 : a.key.compareTo(b.key);
            });
        } else if (node != null && node.isJsonArray()) {
            JsonArray array = (JsonArray) node;
            for (int i = 0; i < array.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
            }
        }
        return children;
    }

    /** The key as a 32-bit integer when it is written as one (no leading zero or plus sign), else null. */
    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9]\\d{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /**
     * Null for a missing node. Otherwise a new T (no-arg constructor) whose public fields are filled
     * from the members of the same name; extra members are ignored; a value that does not fit its
     * field's type throws DatabaseException.
     */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        if (!node.isJsonObject() || valueType == String.class || valueType == Boolean.class
                || Number.class.isAssignableFrom(valueType)) {
            return valueType.cast(convert(node, valueType, key));
        }
        T value;
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            value = constructor.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + valueType.getName() + " does not define a usable no-argument constructor", e);
        }
        JsonObject object = (JsonObject) node;
        // Only public fields are filled, and unmatched members are skipped silently. The real
        // mapper also uses setters, and it logs a warning for an unmatched member unless the class
        // carries IgnoreExtraProperties.
        for (Field field : valueType.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                continue;
            }
            Object fieldValue = convert(object.get(field.getName()), field.getType(), field.getName());
            if (fieldValue == null && field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.set(value, fieldValue);
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Cannot set field " + field.getName(), e);
            }
        }
        return value;
    }

    private static Object convert(JsonElement json, Class<?> type, String name) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = (JsonPrimitive) json;
            if (type == String.class && p.isString()) {
                return p.getAsString();
            }
            if ((type == boolean.class || type == Boolean.class) && p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                double d = p.getAsDouble();
                boolean whole = d == Math.rint(d) && !Double.isInfinite(d);
                if ((type == int.class || type == Integer.class) && whole
                        && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                    return (int) d;
                }
                if ((type == long.class || type == Long.class) && whole) {
                    return p.getAsLong();
                }
                if (type == double.class || type == Double.class) {
                    return d;
                }
                if (type == float.class || type == Float.class) {
                    return (float) d;
                }
            }
        }
        throw new DatabaseException("Failed to convert value of type " + kind(json) + " to " + type.getName()
                + " (property '" + name + "')");
    }

    private static String kind(JsonElement json) {
        if (json.isJsonObject()) {
            return "java.util.Map";
        }
        if (json.isJsonArray()) {
            return "java.util.List";
        }
        JsonPrimitive p = (JsonPrimitive) json;
        if (p.isString()) {
            return "java.lang.String";
        }
        if (p.isBoolean()) {
            return "java.lang.Boolean";
        }
        return p.getAsString().matches("-?\\d+") ? "java.lang.Long" : "java.lang.Double";
    }
}
