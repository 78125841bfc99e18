package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@RequiresApi(28)
public class ReflectiveTypefaceApi28 extends TypefaceApi {

  private static final String METHOD_NAME = "createFromFamiliesWithDefault";
  private static final String FAMILY_SANS_SERIF = "sans-serif";
  private static final int UNSPECIFIED = -1;

  /**
   * @param context          the context of the app,
   * @param typeface         the base typeface,
   * @param weight           the weight of the font,
   * @param isItalic         setting this true if the style is italic, otherwise false.
   * @return The font formatted.
   */
  @NonNull
  @Override
  Typeface createStyle(@NonNull Context context, @NonNull Typeface typeface,
                       int weight, boolean isItalic) {
    return Typeface.create(typeface, weight, isItalic);
  }

  @Override
  protected Typeface createFromFamilies(Object family) {
    try {
      Object familyArray = Array.newInstance(familyClass, 1);
      Array.set(familyArray, 0, family);
      return (Typeface) createMethod.invoke(null, familyArray, FAMILY_SANS_SERIF,
          UNSPECIFIED, UNSPECIFIED);
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected Method findCreateMethod(Class<?> fontFamilyClass)
      throws NoSuchMethodException {
    Class<?> paramType = Array.newInstance(fontFamilyClass, 1).getClass();
    Method method = Typeface.class.getDeclaredMethod(METHOD_NAME,
            paramType, String.class, int.class, int.class);
    method.setAccessible(true);
    return method;
  }
}
