/*
 * Describes a function reference by its receiver, owning class, name, signature, arity and flag
 * bits, and supports equality, hashing and text rendering on those values. The constructor splits
 * flags: bit 0 becomes isTopLevel and the remaining bits are stored. getOwner and toString hand
 * the class or this object to ReflectionSupport.
 */
package unnamed;

import java.io.Serializable;

@SinceKotlin(version = "1.4")
public class ReflectiveFunctionReference implements FunctionBase, Serializable {
    private final int arity;

    public ReflectiveFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Example: flags 5 (binary 101) sets isTopLevel true and stores 5 >> 1 = 2 in this.flags.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    /**
     * A null owner yields null; otherwise the top-level bit chooses whether the owner is resolved
     * as a package or as a class.
     */
    public DeclarationContainer getOwner() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        if (this.isTopLevel) {
            return ReflectionSupport.packageOf(cls);
        }
        return ReflectionSupport.classOf(cls);
    }

    /**
     * Set to ReferenceDefaults.NO_RECEIVER by the constructor that takes no receiver argument.
     */
    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final int flags;
    private final boolean isTopLevel;

    public ReflectiveFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, ReferenceDefaults.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveFunctionReference)) {
            return false;
        }
        ReflectiveFunctionReference reflectiveFunctionReference = (ReflectiveFunctionReference) obj;
        // Every field takes part. receiver and owner go through the null-tolerant areEqual, but
        // name and signature are dereferenced, so both must be non-null here and in hashCode.
        return this.isTopLevel == reflectiveFunctionReference.isTopLevel && this.arity == reflectiveFunctionReference.arity && this.flags == reflectiveFunctionReference.flags && KotlinIntrinsics.areEqual(this.receiver, reflectiveFunctionReference.receiver) && KotlinIntrinsics.areEqual(this.owner, reflectiveFunctionReference.owner) && this.name.equals(reflectiveFunctionReference.name) && this.signature.equals(reflectiveFunctionReference.signature);
    }

    public int hashCode() {
        Object obj = this.receiver;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        // Folds receiver, owner, name, signature, isTopLevel, arity and flags in that order with
        // multiplier 31; 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return ((((((((((hashCode + (cls != null ? cls.hashCode() : 0)) * 31) + this.name.hashCode()) * 31) + this.signature.hashCode()) * 31) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }

    public String toString() {
        return ReflectionSupport.renderToString(this);
    }
}
