/*
 * Runs an actor coroutine over a channel. Cancellation closes the channel with the cause, and
 * normal completion closes it with no cause.
 */
package unnamed;

final class ChannelActorCoroutine<E> extends ActorCoroutineBase<E> implements ActorScope<E> {
	public ChannelActorCoroutine(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channel) {
		super(parentContext, channel, true, true);
	}

	@Override
	public boolean isActive() {
		return super.isActive();
	}

	@Override
	protected void onCancelled(@NotNull Throwable cause, boolean handled) {
		// Closing returns false if the channel was already closed. Only then, and only if nothing
		// handled the cancellation, is the cause passed to the context's exception handler.
		if (!this.getChannel().close(cause) && !handled) {
			CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), cause);
		}

	}

	@Override
	protected void onCancelComplete(@NotNull Unit value) {
		SendChannel.DefaultImpls.close$default(getChannel(), null, 1, null);
	}
}
