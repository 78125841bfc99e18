/*
 * Marker annotation kept only in source, not in class files. Its Java target list is empty, and
 * Kotlin allows it on types only.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({})
@Retention(RetentionPolicy.SOURCE)
@KotlinTarget(allowedTargets = AnnotationTarget.TYPE)
@MustBeDocumented
@KotlinRetention(AnnotationRetention.SOURCE)
public @interface SourceRetainedMarker {
}
