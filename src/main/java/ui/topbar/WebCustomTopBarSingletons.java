/*
 * Wraps the two WebCustomTopBar bodies once, when the class loads, as composable lambdas. Each
 * lambda is keyed like its body's trace events, and getters return those shared objects.
 */
package ui.topbar;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WebCustomTopBarSingletons {
    public static final WebCustomTopBarSingletons INSTANCE = new WebCustomTopBarSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            615407968,
            false,
            WebCustomTopBarLambda1.INSTANCE
    );
    /**
     * The second lambda draws a whole default WebCustomTopBar, while the first draws only the
     * image.
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
            667878895,
            false,
            WebCustomTopBarLambda2.INSTANCE
    );

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
