/*
 * Maps a field's declared Java type to one integer storage-kind code by testing the type against a
 * fixed chain of checks, where the first match wins; a primitive and its boxed wrapper always
 * share one code.
 */
package reflect;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

/** Reflection helpers of the small ORM in {@code database}. */
public final class ReflectUtils {
    public static final int CLASS_TYPE_NONE = 0;
    public static final int CLASS_TYPE_STRING = 1;
    public static final int CLASS_TYPE_BOOLEAN = 2;
    public static final int CLASS_TYPE_DOUBLE = 3;
    public static final int CLASS_TYPE_FLOAT = 4;
    public static final int CLASS_TYPE_LONG = 5;
    public static final int CLASS_TYPE_INT = 6;
    public static final int CLASS_TYPE_SHORT = 7;
    public static final int CLASS_TYPE_BYTE = 8;
    public static final int CLASS_TYPE_BYTE_ARRAY = 9;
    public static final int CLASS_TYPE_CHAR = 10;
    public static final int CLASS_TYPE_DATE = 11;
    public static final int CLASS_TYPE_SERIALIZABLE = 12;
    public static final int CLASS_TYPE_UNKNOWN = 13;

    private ReflectUtils() {
    }

    /** The storage kind of field's type (one of the CLASS_TYPE_ codes; never NONE). */
    public static int getFieldClassType(Field field) {
        Class<?> type = field.getType();
        // Tested first, so any CharSequence type, such as StringBuilder, maps to STRING instead of
        // falling through to the SERIALIZABLE check further down.
        if (CharSequence.class.isAssignableFrom(type)) {
            return CLASS_TYPE_STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return CLASS_TYPE_BOOLEAN;
        } else if (type == double.class || type == Double.class) {
            return CLASS_TYPE_DOUBLE;
        } else if (type == float.class || type == Float.class) {
            return CLASS_TYPE_FLOAT;
        } else if (type == long.class || type == Long.class) {
            return CLASS_TYPE_LONG;
        } else if (type == int.class || type == Integer.class) {
            return CLASS_TYPE_INT;
        } else if (type == short.class || type == Short.class) {
            return CLASS_TYPE_SHORT;
        } else if (type == byte.class || type == Byte.class) {
            return CLASS_TYPE_BYTE;
        } else if (type == byte[].class || type == Byte[].class) {
            return CLASS_TYPE_BYTE_ARRAY;
        } else if (type == char.class || type == Character.class) {
            return CLASS_TYPE_CHAR;
        } else if (Date.class.isAssignableFrom(type)) {
            return CLASS_TYPE_DATE;
        } else if (Serializable.class.isAssignableFrom(type)) {
            return CLASS_TYPE_SERIALIZABLE;
        }
        // Only types matching nothing above land here, for example Object or an interface such as
        // List.
        return CLASS_TYPE_UNKNOWN;
    }
}
