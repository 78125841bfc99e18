/*
 * A class-retained annotation whose level defaults to ERROR, the only DeprecationLevel, with an
 * empty message and an empty ReplaceWith.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Deprecated {
    DeprecationLevel level() default DeprecationLevel.ERROR;

    String message() default "";

    ReplaceWith replaceWith() default @ReplaceWith(expression = "", imports = {});
}
