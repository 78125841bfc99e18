/*
 * Declares the sending side of a channel: a suspending send that takes a Continuation, trySend
 * returning an encoded outcome object, and close with an optional cause. DefaultImpls holds static
 * bodies for default methods: offer is built on trySend, and close$default fills in the default
 * argument.
 */
package unnamed;

public interface SendChannel<E> {
    boolean isClosedForSend();

    @NotNull
    SelectClause2<E, SendChannel<E>> getOnSend();

    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated in the favour of 'trySend' method", replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {}))
    boolean offer(E e);

    @Nullable
    Object send(E e, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Object trySend(E e);

    boolean close(@Nullable Throwable th);

    @InternalApi
    void invokeOnClose(@NotNull Function1<? super Throwable, Unit> function1);

    public static final class DefaultImpls {
        @InternalApi
        public static void noop() {
        }

        @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated in the favour of 'trySend' method", replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {}))
        public static <E> boolean offer(@NotNull SendChannel<? super E> sendChannel, E element) {
            try {
                // Returns true on success, throws the wrapped exception when the outcome carries
                // one, and returns false when the send failed without an exception.
                Object result = sendChannel.trySend(element);
                if (ChannelResult.isSuccess(result)) {
                    return true;
                }
                Throwable exception = ChannelResult.exceptionOrNull(result);
                if (exception != null) {
                    throw ChannelExceptions.wrap(exception);
                }
                return false;
            } catch (Throwable thrown) {
                // Routes any throwable, including the wrapped one thrown just above, out
                // unchecked.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * i is a bitmask of arguments the caller left out, and obj must be null, since a non-null
         * obj marks a super call, which is refused. Example: (ch, e, 1, null) closes with null,
         * and (ch, e, 0, null) closes with e.
         */
        public static boolean close$default(SendChannel sendChannel, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // bit 0 set: the cause was left out and defaults to null
            return sendChannel.close((i & 1) != 0 ? null : th);
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because T is erased, the original throwable leaves unchanged and unchecked.
            throw (T) thrown;
        }
    }
}
