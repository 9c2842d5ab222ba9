/*
 * Holds the four NowPlayingBar preview lambdas, each wrapped by
 * ComposableLambdaKt.composableLambdaInstance when the class is first initialised. Each wrapper
 * gets the same integer key that its lambda passes to traceEventStart, with tracked set to false.
 * The getters return the current static fields.
 */
package common.ui.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for NowPlayingBar composable lambdas.
 */
public final class NowPlayingBarSingletons {
    public static final NowPlayingBarSingletons INSTANCE = new NowPlayingBarSingletons();
    
    /**
     * The fields are public, static and not final, and the getters read them on each call rather
     * than caching them.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
        252084190, false, NowPlayingBarLambda1.INSTANCE);
    
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
        1302588551, false, NowPlayingBarLambda2.INSTANCE);
    
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(
        2078570200, false, NowPlayingBarLambda3.INSTANCE);
    
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(
        -708359122, false, NowPlayingBarLambda4.INSTANCE);
    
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
    
    /**
     * Get lambda3
     */
    public final Function2 getLambda3() {
        return lambda3;
    }
    
    /**
     * Get lambda4
     */
    public final Function2 getLambda4() {
        return lambda4;
    }
}
