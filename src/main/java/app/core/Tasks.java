/*
 * Blocks on, chains and combines j_2 tasks through their listener methods and k_2 holders. await
 * registers a latch countdown on a shared background executor, waits for a fixed time, then turns
 * the task's state into a value or an exception. callOnExecutor runs a callable that itself
 * returns a j_2, and passes that inner task's outcome on to a new k_2 whose a() is returned at
 * once. whenEither and whenEitherOn attach one listener to two tasks so both report into the same
 * k_2.
 */
package app.core;

import a9.b_2;
import a9.j_2;
import a9.k_2;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class Tasks {
    /**
     * await's callbacks run here rather than on the caller's looper, because a main-thread caller
     * is blocked on the latch and could not run a callback before the wait expired.
     */
    public static final ExecutorService continuationExecutor = ExecutorFactory.newExecutor(
            "awaitEvenIfOnMainThread task continuation executor");

    static public Object await(j_2 task) throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        task.g(continuationExecutor, cbTask ->
                Tasks.countDown(latch, cbTask));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Main-thread callers wait 3 s and others 4 s; the latch's own result is ignored,
            // since the task's state is checked next either way.
            latch.await(3L, TimeUnit.SECONDS);
        } else latch.await(4L, TimeUnit.SECONDS);
        if (task.n()) {
            return task.k();
        }
        if (task.l()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.m()) {
            throw new IllegalStateException(task.j());
        }
        // Reached when n(), l() and m() are all false after the wait.
        throw new TimeoutException();
    }

    static public boolean awaitLatch(CountDownLatch latch, long timeout, TimeUnit unit) {
        long timeoutNano;
        boolean interrupted = false;
        try {
            timeoutNano = unit.toNanos(timeout);
            long deadline = System.nanoTime() + timeoutNano;
            while (true) {
                try {
                    return latch.await(timeoutNano, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    // Retries with what is left of the original deadline: a 2 s timeout
                    // interrupted after 0.5 s waits about 1.5 s more. A non-positive remainder
                    // makes await return at once.
                    timeoutNano = deadline - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                // Restores the interrupt that the loop swallowed, so callers still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static j_2 callOnExecutor(Executor executor, final Callable callable) {
        final k_2 tcs = new k_2();
        // The callable runs on the executor, and tcs.a() is returned without waiting for it.
        executor.execute(() -> Tasks.runAndForward(callable, executor, tcs));
        return tcs.a();
    }

    public static Object countDown(CountDownLatch latch, j_2 task) {
        latch.countDown();
        // Returns null only to fit the value-returning callback shape.
        return null;
    }

    public static Object forwardResult(k_2 tcs, j_2 task) {
        if (task.n()) {
            tcs.c(task.k());
        } else {
            final Exception e = task.j();
            // When n() is false and j() is null, nothing is forwarded.
            if (e != null) tcs.b(e);
        }
        return null;
    }

    public static void runAndForward(Callable callable, Executor executor, k_2 tcs) {
        try {
            j_2 inner = (j_2) callable.call();
            // The inner task's outcome is forwarded on the same executor. A failing call() or a
            // result that is not a j_2 goes to tcs.b instead.
            inner.g(executor, t2 -> Tasks.forwardResult(tcs, t2));
        } catch (Exception e) {
            tcs.b(e);
        }
    }

    public static Void propagateResult(k_2 tcs, j_2 task) {
        if (task.n()) {
            tcs.e(task.k());
        } else {
            final Exception e = task.j();
            if (e != null) tcs.d(e);
        }
        return null;
    }

    public static Void propagateResultVoid(k_2 tcs, j_2 task) {
        if (task.n()) {
            tcs.e(task.k());
        } else {
            final Exception e = task.j();
            if (e != null) tcs.d(e);
        }
        return null;
    }

    static public j_2 whenEither(j_2 taskA, j_2 taskB) {
        final k_2 tcs = new k_2();
        final b_2 listener = task ->
                Tasks.propagateResult(tcs, task);
        // Both tasks report into the same tcs, through e when n() is true or d otherwise, in
        // whatever order they finish.
        taskA.f(listener);
        taskB.f(listener);
        return tcs.a();
    }

    static public j_2 whenEitherOn(Executor executor, j_2 taskA, j_2 taskB) {
        final k_2 tcs = new k_2();
        final b_2 listener = task ->
                Tasks.propagateResultVoid(tcs, task);
        // Works like whenEither, but the listener runs on the given executor.
        taskA.g(executor, listener);
        taskB.g(executor, listener);
        return tcs.a();
    }
}
