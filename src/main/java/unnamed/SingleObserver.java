/*
 * Callbacks for a Single's Disposable handle, a value, an error or completion.
 */
package unnamed;

public interface SingleObserver<T> {
    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable e);

    void onComplete();
}
