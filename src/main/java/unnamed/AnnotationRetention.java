/*
 * An enum with the single constant SOURCE.
 */
package unnamed;

public enum AnnotationRetention {
    SOURCE
}
