package unnamed;

public final class RunnableKt {
    @Exposed
    public static final Runnable toRunnable(@Exposed final Function0<Unit> block) {
        return new Runnable() {
            @Override
            public final void run() {
                block.invoke();
            }
        };
    }
}
