/*
 * Class-retained annotation whose required value is one of the two Scope constants.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RestrictTo {
    Scope value();

    enum Scope {
        LIBRARY_GROUP,
        LIBRARY_GROUP_PREFIX
    }
}
