/*
 * Subclasses supply the factory-method lookup and the typeface creation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Method;

/** Makes styled typefaces; finds the platform's font-family class and the typeface factory method by reflection. */
abstract class TypefaceApi {
    private static final String FONT_FAMILY_CLASS = "android.graphics.FontFamily";

    protected final Class<?> familyClass;
    protected final Method createMethod;

    TypefaceApi() {
        Class<?> family;
        Method create;
        try {
            family = Class.forName(FONT_FAMILY_CLASS);
            // findCreateMethod runs inside this constructor, before the subclass's own fields are
            // initialized, so it must not rely on them.
            create = findCreateMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // Either lookup failing leaves both fields null, so subclasses see null for both;
            // other exceptions propagate.
            family = null;
            create = null;
        }
        familyClass = family;
        createMethod = create;
    }

    @NonNull
    abstract Typeface createStyle(@NonNull Context context, @NonNull Typeface typeface, int weight, boolean isItalic);

    protected abstract Typeface createFromFamilies(Object family);

    protected abstract Method findCreateMethod(Class<?> fontFamilyClass) throws NoSuchMethodException;
}
