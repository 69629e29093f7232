/*
 * Stand-in for the desugar runtime's ThrowableExtension (inserted by the Android desugar tool, not
 * served by any registry): prints a throwable's stack trace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
