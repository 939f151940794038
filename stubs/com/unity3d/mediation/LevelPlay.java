/* Stand-in for the LevelPlay (ironSource) mediation SDK, which cannot be had here: no ad service is rebuilt. */
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    private LevelPlay() {
    }

    /** Init completes on the main thread. */
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        // The request is ignored and init always succeeds; onInitFailed is never called.
        main(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }

    static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** What every ad load answers: no fill. */
    public static void noFill(java.util.function.Consumer<LevelPlayAdError> failure) {
        main(() -> failure.accept(new LevelPlayAdError(509, "No fill")));
    }
}
