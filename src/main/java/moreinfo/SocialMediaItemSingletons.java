/*
 * Caches two composable lambdas that each render a SocialMediaItem built by
 * SocialMedia.SocialMediaFactory.forIconSet1 from one fixed domain string. The first passes true
 * and the second passes false. Each static field wraps a singleton body in a composable lambda
 * instance keyed with the number that body traces with, and the getters return the fields.
 */
package moreinfo;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.info.SocialMedia;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SocialMediaItemSingletons {
    public static final SocialMediaItemSingletons INSTANCE = new SocialMediaItemSingletons();

    /**
     * Each field has its own key, which also appears in its body's traceEventStart call. The two
     * keys must stay distinct so the runtime can tell the lambdas apart.
     */
    public static Function2 socialMediaItemLambda1 = ComposableLambdaKt.composableLambdaInstance(-821529563, false, SocialMediaItemLambda1.INSTANCE);
    public static Function2 socialMediaItemLambda2 = ComposableLambdaKt.composableLambdaInstance(701071957, false, SocialMediaItemLambda2.INSTANCE);

    /**
     * This stateless body backs the first field, and one shared INSTANCE is reused.
     */
    public static final class SocialMediaItemLambda1 implements Function2 {
        public static final SocialMediaItemLambda1 INSTANCE = new SocialMediaItemLambda1();

        /**
         * Unboxes the flags from a Number, delegates to the typed overload, and returns Unit to
         * satisfy the Function2 contract.
         */
        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer) composer, ((Number) changedFlags).intValue());
            return Unit.INSTANCE;
        }

        @Composable
        @ComposableTarget(applier="androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int changedFlags) {
            // A pass is skipped only when the low two bits equal 2 and the composer is skipping.
            // Flags 2 while skipping returns early, and anything else draws the item.
            if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace start and end are each guarded by isTraceInProgress, so they are emitted as a
            // pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-821529563, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$SocialMediaItemKt.lambda-1.<anonymous> (SocialMediaItem.kt:49)");
            }
            // The entry is rebuilt from the string on every run of the body rather than being
            // remembered. The trailing 4 leaves the third parameter at its default.
            SocialMediaItemKt.SocialMediaItem(SocialMedia.SocialMediaFactory.forIconSet1("facebook.com"), true, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * This body backs the second field and differs from the first only in the boolean.
     */
    public static final class SocialMediaItemLambda2 implements Function2 {
        public static final SocialMediaItemLambda2 INSTANCE = new SocialMediaItemLambda2();

        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer) composer, ((Number) changedFlags).intValue());
            return Unit.INSTANCE;
        }

        @Composable
        @ComposableTarget(applier="androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int changedFlags) {
            if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(701071957, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$SocialMediaItemKt.lambda-2.<anonymous> (SocialMediaItem.kt:59)");
            }
            // Builds the same entry as the first lambda but passes false, so the two lambdas show
            // both states of one item.
            SocialMediaItemKt.SocialMediaItem(SocialMedia.SocialMediaFactory.forIconSet1("facebook.com"), false, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Each getter returns the matching static field, which is set during class initialization.
     */
    public final Function2 getSocialMediaItemLambda1() {
        return socialMediaItemLambda1;
    }

    public final Function2 getSocialMediaItemLambda2() {
        return socialMediaItemLambda2;
    }


}
