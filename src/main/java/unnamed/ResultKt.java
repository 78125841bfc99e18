/*
 * Helpers for a result value passed around as a plain Object: a Result.Failure holding a Throwable
 * means failure, and anything else is treated as the success value itself. The runCatching
 * variants turn a thrown Throwable into a failure through failure(). map, recover, onSuccess,
 * onFailure, fold and the getters branch on Result.isSuccess, Result.isFailure or
 * Result.exceptionOrNull. throwOnFailure rethrows the stored exception unchecked through
 * sneakyThrow, and getOrThrow calls it before casting.
 */
package unnamed;

@SourceDebugExtension({"SMAP\nResult.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Result.kt\nkotlin/ResultKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,340:1\n1#2:341\n*E\n"})
public final class ResultKt {
    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <T> T getOrThrow(Object result) {
        throwOnFailure(result);
        return (T) result;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <T, R> Object runCatchingWith(T receiver, Function1<? super T, ? extends R> block) {
        Object outcome;
        KotlinIntrinsics.checkNotNullParameter(block, "block");
        try {
            outcome = Result.constructorImpl(block.invoke(receiver));
        } catch (Throwable th) {
            outcome = Result.constructorImpl(failure(th));
        }
        return outcome;
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    public static final void throwOnFailure(@NotNull Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T> Object map(Object result, Function1<? super T, ? extends R> transform) {
        KotlinIntrinsics.checkNotNullParameter(transform, "transform");
        Object outcome;
        if (Result.isSuccess(result)) {
            outcome = Result.constructorImpl(transform.invoke((T) result));
        } else {
            outcome = Result.constructorImpl(result);
        }
        return outcome;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T extends R> R getOrDefault(Object result, R defaultValue) {
        return Result.isFailure(result) ? defaultValue : (R) result;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <T> Object onFailure(Object result, Function1<? super Throwable, Unit> action) {
        KotlinIntrinsics.checkNotNullParameter(action, "action");
        Throwable exception = Result.exceptionOrNull(result);
        if (exception != null) {
            action.invoke(exception);
            return result;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <T> Object onSuccess(Object result, Function1<? super T, Unit> action) {
        KotlinIntrinsics.checkNotNullParameter(action, "action");
        if (Result.isSuccess(result)) {
            action.invoke((T) result);
            return result;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T extends R> Object recover(Object result, Function1<? super Throwable, ? extends R> transform) {
        KotlinIntrinsics.checkNotNullParameter(transform, "transform");
        Object obj = result;
        Throwable exception = Result.exceptionOrNull(obj);
        if (exception != null) {
            obj = Result.constructorImpl(transform.invoke(exception));
        }
        return obj;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T> Object mapCatching(Object result, Function1<? super T, ? extends R> transform) {
        KotlinIntrinsics.checkNotNullParameter(transform, "transform");
        Object outcome;
        if (Result.isSuccess(result)) {
            try {
                outcome = Result.constructorImpl(transform.invoke((T) result));
            } catch (Throwable th) {
                outcome = Result.constructorImpl(failure(th));
            }
        } else {
            outcome = Result.constructorImpl(result);
        }
        return outcome;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T extends R> Object recoverCatching(Object result, Function1<? super Throwable, ? extends R> transform) {
        KotlinIntrinsics.checkNotNullParameter(transform, "transform");
        Object obj = result;
        Throwable exception = Result.exceptionOrNull(obj);
        if (exception != null) {
            try {
                obj = Result.constructorImpl(transform.invoke(exception));
            } catch (Throwable th) {
                obj = Result.constructorImpl(failure(th));
            }
        }
        return obj;
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Object failure(@NotNull Throwable exception) {
        KotlinIntrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R> Object runCatching(Function0<? extends R> block) {
        Object outcome;
        KotlinIntrinsics.checkNotNullParameter(block, "block");
        try {
            outcome = Result.constructorImpl(block.invoke());
        } catch (Throwable th) {
            outcome = Result.constructorImpl(failure(th));
        }
        return outcome;
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T> R fold(Object result, Function1<? super T, ? extends R> onSuccess, Function1<? super Throwable, ? extends R> onFailure) {
        KotlinIntrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        KotlinIntrinsics.checkNotNullParameter(onFailure, "onFailure");
        Throwable exception = Result.exceptionOrNull(result);
        if (exception == null) {
            return onSuccess.invoke((T) result);
        }
        return onFailure.invoke(exception);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    private static final <R, T extends R> R getOrElse(Object result, Function1<? super Throwable, ? extends R> onFailure) {
        KotlinIntrinsics.checkNotNullParameter(onFailure, "onFailure");
        Throwable exception = Result.exceptionOrNull(result);
        if (exception == null) {
            return (R) result;
        }
        return onFailure.invoke(exception);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
