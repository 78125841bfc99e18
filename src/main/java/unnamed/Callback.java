package unnamed;

public interface Callback<R> {
    R invoke();
}
