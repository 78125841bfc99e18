/*
 * Tests three single-value sources with Recorder, an observer that logs each ending it receives.
 * Each SingleSubject gets one kind of ending and must hand exactly that ending to observers
 * subscribed before and after it, but not to one already disposed. SingleDelay is driven by a
 * scheduler that only queues tasks, so the test decides when time passes. ActionSingle must run
 * its action on subscribe and end in completion or in the action's own exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class RxFragmentsTest {
    /**
     * Completion is logged as the string "complete" so that success, error and completion all fit
     * one list compared with List.of.
     */
    static final class Recorder implements SingleObserver<Object> {
        final List<Object> events = new ArrayList<>();
        Disposable upstream;

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
        }

        @Override
        public void onSuccess(Object value) {
            events.add(value);
        }

        @Override
        public void onError(Throwable e) {
            events.add(e);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void singleSubjectDeliversToEarlyAndLateObservers() {
        RuntimeException boom = new RuntimeException();
        SingleSubject<Object> success = SingleSubject.create();
        SingleSubject<Object> error = SingleSubject.create();
        SingleSubject<Object> empty = SingleSubject.create();
        // ends[i] is the only event subjects[i] may deliver, so both arrays must keep the same
        // order.
        Object[] ends = {"v", boom, "complete"};
        SingleSubject<?>[] subjects = {success, error, empty};
        Recorder[] early = new Recorder[3];
        Recorder gone = new Recorder();
        // Disposed before any event fires, so the last assertion shows that the subject skips
        // disposed observers.
        success.subscribe(gone);
        gone.upstream.dispose();
        for (int i = 0; i < 3; i++) {
            early[i] = new Recorder();
            subjects[i].subscribe(early[i]);
        }
        success.onSuccess("v");
        error.onError(boom);
        empty.onComplete();
        for (int i = 0; i < 3; i++) {
            Recorder late = new Recorder();
            subjects[i].subscribe(late);
            assertEquals(List.of(ends[i]), early[i].events);
            assertEquals(List.of(ends[i]), late.events);
        }
        assertTrue(gone.events.isEmpty());
    }

    @Test
    public void singleDelayDeliversOnTheScheduler() {
        List<Runnable> due = new ArrayList<>();
        List<Long> delays = new ArrayList<>();
        Scheduler scheduler = (run, delay, unit) -> {
            due.add(run);
            delays.add(unit.toMillis(delay));
            return Disposables.empty();
        };
        SingleSubject<Object> subject = SingleSubject.create();
        Recorder recorder = new Recorder();
        new SingleDelay<>(subject, 2, TimeUnit.SECONDS, scheduler).subscribe(recorder);
        subject.onSuccess("late");
        assertTrue(recorder.events.isEmpty());
        // 2 SECONDS through unit.toMillis gives 2000.
        assertEquals(List.of(2000L), delays);
        due.get(0).run();
        assertEquals(List.of("late"), recorder.events);
    }

    @Test
    public void actionSingleRunsOnceThenCompletesOrReportsItsError() {
        AtomicInteger runs = new AtomicInteger();
        Recorder ok = new Recorder();
        new ActionSingle<Object>(runs::incrementAndGet).subscribe(ok);
        assertEquals(1, runs.get());
        assertEquals(List.of("complete"), ok.events);

        Exception boom = new Exception();
        Recorder failed = new Recorder();
        // Throwing a checked Exception compiles only if the action's method declares it, and the
        // same instance must reach onError.
        new ActionSingle<Object>(() -> {
            throw boom;
        }).subscribe(failed);
        assertEquals(List.of(boom), failed.events);
    }
}
