/*
 * Effect kinds; FIDELITY is the only constant defined.
 */
package unnamed;

public enum EffectType {
    FIDELITY
}
