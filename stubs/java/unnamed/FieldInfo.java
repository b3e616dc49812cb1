// Stand-in for the HTTP client's FieldInfo: the data name of a reflected field.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldInfo {
    public final Field field;
    public final String name;

    private FieldInfo(Field field, String name) {
        this.field = field;
        this.name = name.intern();
    }

    /** The binding of an instance field or enum constant; null for other static or synthetic fields. */
    public static FieldInfo of(Field field) {
        if (field == null || field.isSynthetic()) {
            return null;
        }
        if (Modifier.isStatic(field.getModifiers()) && !field.isEnumConstant()) {
            return null;
        }
        return new FieldInfo(field, field.getName());
    }
}
