package unnamed;

public interface IndexedProvider<T> {
    @UserLogger
    T provide(
            int index)
            throws Exception;
}
