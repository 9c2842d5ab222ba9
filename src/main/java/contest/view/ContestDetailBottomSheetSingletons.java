/*
 * Wraps ContestDetailBottomSheetLambda1 once, at class load, as a composable lambda under the key
 * its body traces with. getLambda1 hands every caller that same object.
 */
package contest.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ContestDetailBottomSheetSingletons {
    public static final ContestDetailBottomSheetSingletons INSTANCE = new ContestDetailBottomSheetSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -595493132,
            false,
            ContestDetailBottomSheetLambda1.INSTANCE
    );

    public final Function2 getLambda1() {
        return lambda1;
    }
}
