/*
 * Two containers are equal when they hold the same Class object and agree on isPackage, so one can
 * key a map, and hashCode mixes the same two fields. For example, String.class taken as a package
 * has hash 2h+1 and prints "package java.lang".
 */
package unnamed;

/** The class, or the package through its facade class, that declares a function. */
public final class DeclarationContainer {
    final Class<?> jClass;
    final boolean isPackage;

    DeclarationContainer(Class<?> jClass, boolean isPackage) {
        this.jClass = jClass;
        this.isPackage = isPackage;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeclarationContainer && ((DeclarationContainer) obj).jClass == jClass
                && ((DeclarationContainer) obj).isPackage == isPackage;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode() * 2 + (isPackage ? 1 : 0);
    }

    @Override
    public String toString() {
        return (isPackage ? "package " + jClass.getPackageName() : "class " + jClass.getName());
    }
}
