/*
 * Caches four composable lambdas, each of which renders one MoreInfoItem from the app's sample
 * lists. Each static field wraps a stateless singleton body in a composable lambda instance, and
 * uses the same key that the body passes to traceEventStart. The four bodies differ only in the
 * entry and the boolean. The first uses the first podcast's first entry, the second uses the first
 * station's first entry, and the third and fourth both use the first station's second entry. The
 * boolean alternates between true and false across the four. The getters at the end return these
 * fields to callers.
 */
package moreinfo;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import podcast.PodcastData;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.radio.view.StationsListKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MoreInfoItemSingletons {
    public static final MoreInfoItemSingletons INSTANCE = new MoreInfoItemSingletons();

    /**
     * The integer is a key unique to each field, and it matches the key the matching body traces
     * with. Passing false creates the lambda instance untracked, with one instance per field.
     */
    public static Function2 moreInfoLambda1 = ComposableLambdaKt.composableLambdaInstance(-1049441844, false, MoreInfoItemLambda1.INSTANCE);
    public static Function2 moreInfoLambda2 = ComposableLambdaKt.composableLambdaInstance(1409573364, false, MoreInfoItemLambda2.INSTANCE);
    public static Function2 moreInfoLambda3 = ComposableLambdaKt.composableLambdaInstance(1289703069, false, MoreInfoItemLambda3.INSTANCE);
    public static Function2 moreInfoLambda4 = ComposableLambdaKt.composableLambdaInstance(-1122686855, false, MoreInfoItemLambda4.INSTANCE);

    /**
     * This stateless body backs the first field, and its single shared INSTANCE serves every
     * composition that calls it.
     */
    public static final class MoreInfoItemLambda1 implements Function2 {
        public static final MoreInfoItemLambda1 INSTANCE = new MoreInfoItemLambda1();

        /**
         * This generic Function2 entry point unboxes the flags from any Number, forwards them to
         * the typed overload, and returns Unit because the body produces no value.
         */
        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer) composer, ((Number) changedFlags).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Draws the item unless the composer allows this pass to be skipped.
         */
        @Composable
        @ComposableTarget(applier="androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int changedFlags) {
            // Skips only when the low two bits of the flags equal 2 and the composer reports
            // skipping. For example, flags 2 while skipping jumps to the group end, but flags 3,
            // or a composer that is not skipping, runs the body.
            if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // The matching traceEventEnd below is guarded by the same check, so the start and end
            // events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1049441844, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$MoreInfoItemKt.lambda-1.<anonymous> (MoreInfoItem.kt:102)");
            }
            // Takes the first podcast's first more-info entry; 48 marks the boolean argument as
            // static and 4 leaves the third argument at its default.
            MoreInfoItemKt.MoreInfoItem(CollectionsKt.first(CollectionsKt.first(PodcastData.getPodcasts()).getMoreInfo()), true, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * This body backs the second field and shows a station entry instead of a podcast entry.
     */
    public static final class MoreInfoItemLambda2 implements Function2 {
        public static final MoreInfoItemLambda2 INSTANCE = new MoreInfoItemLambda2();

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
                ComposerKt.traceEventStart(1409573364, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$MoreInfoItemKt.lambda-2.<anonymous> (MoreInfoItem.kt:112)");
            }
            // Each first call throws if the stations list, or that station's more-info list, is
            // empty. The boolean here is false, which pairs this lambda with the first one.
            MoreInfoItemKt.MoreInfoItem(CollectionsKt.first(CollectionsKt.first(StationsListKt.getStations()).getMoreInfo()), false, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * This body backs the third field and reads an entry by index rather than with first.
     */
    public static final class MoreInfoItemLambda3 implements Function2 {
        public static final MoreInfoItemLambda3 INSTANCE = new MoreInfoItemLambda3();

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
                ComposerKt.traceEventStart(1289703069, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$MoreInfoItemKt.lambda-3.<anonymous> (MoreInfoItem.kt:122)");
            }
            // get(1) takes the second entry, so the first station needs at least two more-info
            // entries. With one entry the call throws IndexOutOfBoundsException, and with no
            // stations first throws.
            MoreInfoItemKt.MoreInfoItem(CollectionsKt.first(StationsListKt.getStations()).getMoreInfo().get(1), true, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * This body backs the fourth field and mirrors the third with the opposite boolean.
     */
    public static final class MoreInfoItemLambda4 implements Function2 {
        public static final MoreInfoItemLambda4 INSTANCE = new MoreInfoItemLambda4();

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
                ComposerKt.traceEventStart(-1122686855, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$MoreInfoItemKt.lambda-4.<anonymous> (MoreInfoItem.kt:132)");
            }
            // Uses the same second entry as the third lambda with false, so the third and fourth
            // lambdas show that entry in both states.
            MoreInfoItemKt.MoreInfoItem(CollectionsKt.first(StationsListKt.getStations()).getMoreInfo().get(1), false, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Each getter returns its matching static field, which is assigned when the class is
     * initialized.
     */
    public final Function2 getMoreInfoLambda1() {
        return moreInfoLambda1;
    }

    public final Function2 getMoreInfoLambda2() {
        return moreInfoLambda2;
    }

    public final Function2 getMoreInfoLambda3() {
        return moreInfoLambda3;
    }

    public final Function2 getMoreInfoLambda4() {
        return moreInfoLambda4;
    }


}
