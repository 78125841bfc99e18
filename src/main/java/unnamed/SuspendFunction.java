package unnamed;

public interface SuspendFunction<P, R> {
    R invoke(P p);
}
