package app.almanac3;

import java.lang.reflect.Field;

/**
 * Reads and writes the private animation state of com.suke.widget.SwitchButton 0.0.3 by its field
 * names, for the copy of the switch's own pending-drag step in UiTaskRunner (kind 19, which no app
 * caller builds). The library has no public call that starts that animation.
 */
final class SwitchButtonInternals {
    /** The library's ANIMATE_STATE_PENDING_DRAG. */
    static final int ANIMATE_STATE_PENDING_DRAG = 1;

    private SwitchButtonInternals() {
    }

    /** The named field declared by the class of target or one of its superclasses. */
    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The value of the named field of target. */
    static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SwitchButton has no field " + name, e);
        }
    }

    /** Sets the named field of target to value. */
    static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SwitchButton has no field " + name, e);
        }
    }

    /** Copies one ViewState (knob x, state colour, line colour, radius) into another, as ViewState.copy does. */
    static void copy(Object to, Object from) {
        for (String name : new String[]{"buttonX", "checkStateColor", "checkedLineColor", "radius"}) {
            set(to, name, get(from, name));
        }
    }
}
