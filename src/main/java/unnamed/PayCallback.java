/*
 * Result of a pay request: the pay string on success, nothing on failure.
 */
package unnamed;

public interface PayCallback {
    void onSuccess(String payStr);

    void onFailure();
}
