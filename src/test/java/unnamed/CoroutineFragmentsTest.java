/*
 * Runs pieces of the coroutine runtime straight from Java, with no coroutine running: a dispatcher
 * capped in parallelism over a thread pool, an unlimited channel whose close passes buffered
 * elements to an undelivered-element handler, an actor coroutine that closes its channel on
 * completion or cancellation, and state-flow update helpers. Kotlin function arguments are written
 * as Java lambdas that return Unit.INSTANCE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class CoroutineFragmentsTest {
    @Test
    public void limitedDispatcherKeepsToItsParallelismAndRunsAll() throws Exception {
        // Six threads, more than the cap, so a peak of 2 comes from the limited dispatcher and not
        // from the pool.
        ExecutorService pool = Executors.newFixedThreadPool(6);
        CoroutineDispatcher base = new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                pool.execute(block);
            }
        };
        CoroutineDispatcher limited = base.limitedParallelism(2);
        // Asking an already limited dispatcher for a larger limit returns it unchanged; a smaller
        // limit yields a new dispatcher.
        assertSame(limited, limited.limitedParallelism(3));
        assertNotSame(limited, limited.limitedParallelism(1));
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        // The latch lets the test wait for all 60 tasks with a timeout instead of hanging.
        CountDownLatch done = new CountDownLatch(60);
        for (int i = 0; i < 60; i++) {
            limited.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                // Keeps the highest number of tasks ever running at once.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    // The short sleep makes tasks overlap, so a breach of the cap would show in
                    // the peak.
                    Thread.sleep(1);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Exactly 2 shows both that the cap held and that both slots were used.
        assertEquals(2, most.get());
        pool.shutdown();
    }

    @Test
    public void closingAnUnlimitedChannelHandsOnWhatIsBuffered() {
        List<String> undelivered = new ArrayList<>();
        // The handler records every element it receives and fails on "b".
        UnlimitedChannel<String> channel = new UnlimitedChannel<>(e -> {
            undelivered.add(e);
            if (e.equals("b")) {
                throw new IllegalStateException("b failed");
            }
            return Unit.INSTANCE;
        });
        assertTrue(channel.offer("a"));
        assertTrue(channel.offer("b"));
        assertTrue(channel.offer("c"));
        try {
            // Close hands each buffered element to the handler in order; the failure on "b" does
            // not stop "c", and it surfaces as UndeliveredElementException with that failure as
            // its cause.
            channel.close(null);
            throw new AssertionError("no exception");
        } catch (UndeliveredElementException e) {
            assertEquals("b failed", e.getCause().getMessage());
        }
        assertEquals(List.of("a", "b", "c"), undelivered);
        // A closed channel refuses new elements, and closing it a second time returns false.
        assertFalse(channel.offer("d"));
        assertFalse(channel.close(null));
    }

    @Test
    public void actorClosesItsChannelWhenCancelledOrCompleted() {
        // Starts with a non-null value, so the later assertNull proves the close handler ran.
        AtomicReference<Throwable> cause = new AtomicReference<>(new Throwable("open"));
        UnlimitedChannel<String> channel = new UnlimitedChannel<>(null);
        channel.invokeOnClose(t -> {
            cause.set(t);
            return Unit.INSTANCE;
        });
        ChannelActorCoroutine<String> actor = new ChannelActorCoroutine<>(EmptyCoroutineContext.INSTANCE, channel);
        assertTrue(actor.isActive());
        // Normal completion closes the channel with a null cause.
        assertTrue(actor.complete());
        assertFalse(actor.isActive());
        assertTrue(channel.isClosedForSend());
        assertNull(cause.get());

        UnlimitedChannel<String> cancelled = new UnlimitedChannel<>(null);
        CancellationException stop = new CancellationException();
        // The channel is already closed with the cancellation cause when the handler is registered
        // afterwards, and the handler still receives that cause.
        assertTrue(new ChannelActorCoroutine<>(EmptyCoroutineContext.INSTANCE, cancelled).cancel(stop));
        cancelled.invokeOnClose(t -> {
            cause.set(t);
            return Unit.INSTANCE;
        });
        assertSame(stop, cause.get());
    }

    @Test
    public void stateFlowUpdatesValuesAndNull() {
        MutableStateFlow<Integer> flow = StateFlowKt.createStateFlow(1);
        // Traced: 1 becomes 2; getAndUpdate returns 2 and stores 20; updateAndGet stores and
        // returns 21; getAndUpdate returns 21 and stores null; the last update turns null into 5.
        StateFlowKt.update(flow, v -> v + 1);
        assertEquals(2, (int) StateFlowKt.getAndUpdate(flow, v -> v * 10));
        assertEquals(21, (int) StateFlowKt.updateAndGet(flow, v -> v + 1));
        assertEquals(21, (int) StateFlowKt.getAndUpdate(flow, v -> null));
        assertNull(flow.getValue());
        assertEquals(5, (int) StateFlowKt.updateAndGet(flow, v -> v == null ? 5 : -1));

        MutableStateFlow<String> empty = StateFlowKt.createStateFlow(null);
        // On a flow that holds null, getAndUpdate returns that null and stores "set".
        assertNull(StateFlowKt.getAndUpdate(empty, v -> "set"));
        assertEquals("set", empty.getValue());
        // Fusing with capacity 1 and DROP_OLDEST gives back the same flow, while capacity 64 gives
        // a different one.
        assertSame(empty, StateFlowKt.fuseFlow(empty, EmptyCoroutineContext.INSTANCE, 1, BufferOverflow.DROP_OLDEST));
        assertNotSame(empty, StateFlowKt.fuseFlow(empty, EmptyCoroutineContext.INSTANCE, 64, BufferOverflow.DROP_OLDEST));
    }
}
