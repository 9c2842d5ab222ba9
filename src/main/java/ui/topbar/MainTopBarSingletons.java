/*
 * Wraps each of the four MainTopBar bodies once, when the class is loaded, as a composable lambda.
 * Each lambda uses the same key that its body passes to traceEventStart. Matching getters expose
 * them, so each caller of a given getter receives the object created at load.
 */
package ui.topbar;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MainTopBarSingletons {
    public static final MainTopBarSingletons INSTANCE = new MainTopBarSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -469569893,
            false,
            MainTopBarLambda1.INSTANCE
    );
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
            1290816463,
            false,
            MainTopBarLambda2.INSTANCE
    );
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(
            -110448015,
            false,
            MainTopBarLambda3.INSTANCE
    );
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(
            -96003818,
            false,
            MainTopBarLambda4.INSTANCE
    );

    /**
     * Each getter returns its static field directly, and no new wrapper is built per call.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }
}
