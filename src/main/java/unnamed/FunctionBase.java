/*
 * Reports how many arguments a function takes, through getArity.
 */
package unnamed;

public interface FunctionBase {
    int getArity();
}
