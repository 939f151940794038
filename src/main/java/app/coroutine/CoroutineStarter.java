/*
 * Starts Kotlin coroutines in a cancellable way from Java. It builds or takes a continuation,
 * wraps it with its context's interceptor, and resumes it with Unit through the dispatcher's
 * cancellable resume. If setup or that first resume throws, the failure goes to the completion
 * continuation and is then rethrown unchanged to the caller, whether checked or not. The $default
 * entry mirrors Kotlin default arguments by dropping the cancellation callback when its mask bit
 * is set.
 */
package app.coroutine;

import functions.Function1;
import functions.Function2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    public static void startCoroutineCancellable$default(Function2 function, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // Bit 4 marks onCancellation as not supplied. With mask 4, the callback passed in is
        // replaced by null. With mask 0, it is kept.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(function, receiver, completion, onCancellation);
    }

    /**
     * The completion sees the failure first, and then the same throwable propagates. The caller
     * therefore gets both the failed result and the exception.
     */
    private static final void resumeWithFailure(Continuation completion, Throwable error) {
        Result.Companion companion = Result.Companion;
        completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(error)));
        throw rethrow(error);
    }

    public static final void startCoroutineCancellable(Function2 function, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            // Creating the coroutine from the function and receiver, then intercepting it, makes
            // the first resume run on the context's dispatcher.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE), onCancellation);
        } catch (Throwable error) {
            resumeWithFailure(completion, error);
        }
    }

    public static final void startCoroutine(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // Mask 2 leaves out the cancellation callback, so the call behaves like passing null.
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable error) {
            resumeWithFailure(completion, error);
        }
    }

    // Throws any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so no ClassCastException arises. Returning
        // RuntimeException lets callers write throw rethrow(e), although the method never returns.
        throw (T) thrown;
    }
}
