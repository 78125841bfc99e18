package unnamed;

public interface AsyncProvider<T> {

    FutureResult<T> getFuture();
}
