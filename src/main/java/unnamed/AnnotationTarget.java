/*
 * An enum with the single constant TYPE.
 */
package unnamed;

public enum AnnotationTarget {
    TYPE
}
