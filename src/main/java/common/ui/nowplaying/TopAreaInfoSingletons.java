/*
 * Holds the two TopAreaInfoSection preview lambdas as static fields, each wrapped by
 * composableLambdaInstance at class initialisation. Each one uses the key its lambda also passes
 * to traceEventStart, with tracked set to false, and the instance getters return the static
 * fields.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for TopAreaInfoSectionKt composable lambdas.
 */
public final class TopAreaInfoSingletons {
    public static final TopAreaInfoSingletons INSTANCE = new TopAreaInfoSingletons();
    
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
        -1062020862, false, TopAreaInfoLambda1.INSTANCE);
    
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
        -836889908, false, TopAreaInfoLambda2.INSTANCE);
    
    /**
     * Get lambda1
     */
    public final Function2 getLambda1() {
        return lambda1;
    }
    
    /**
     * Get lambda2
     */
    public final Function2 getLambda2() {
        return lambda2;
    }
}
