package unnamed;

/** The context a coroutine runs in; a dispatcher is one of its elements. */
public interface CoroutineContext {
}
