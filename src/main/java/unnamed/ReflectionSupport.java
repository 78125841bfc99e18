/*
 * Wraps classes as DeclarationContainer values, package facades with true and classes with false,
 * and renders function references as text.
 */
package unnamed;

public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    public static DeclarationContainer packageOf(Class<?> facade) {
        return new DeclarationContainer(facade, true);
    }

    public static DeclarationContainer classOf(Class<?> cls) {
        return new DeclarationContainer(cls, false);
    }

    public static String renderToString(ReflectiveFunctionReference function) {
        DeclarationContainer owner = function.getOwner();
        // For example, arity 2 with no owner gives "function of arity 2".
        return "function of arity " + function.getArity() + (owner == null ? "" : " in " + owner);
    }
}
