/*
 * Caches two composable lambdas that each render a SocialMediaList. One uses the first podcast's
 * social-media entries with true, and the other uses the first station's entries with false. Each
 * static field wraps a singleton body in a composable lambda instance keyed with the number that
 * body traces with. The getters return those fields.
 */
package moreinfo;

import podcast.PodcastData;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.radio.view.StationsListKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SocialMediaListSingletons {
    public static final SocialMediaListSingletons INSTANCE = new SocialMediaListSingletons();

    /**
     * The keys are distinct per field and match the traceEventStart key inside each body.
     */
    public static Function2 socialMediaListLambda1 = ComposableLambdaKt.composableLambdaInstance(80709619, false, SocialMediaListLambda1.INSTANCE);
    public static Function2 socialMediaListLambda2 = ComposableLambdaKt.composableLambdaInstance(752978883, false, SocialMediaListLambda2.INSTANCE);

    /**
     * This stateless body backs the first field, and its INSTANCE is shared by every caller.
     */
    public static final class SocialMediaListLambda1 implements Function2 {
        public static final SocialMediaListLambda1 INSTANCE = new SocialMediaListLambda1();

        /**
         * Converts the boxed flags with Number.intValue, calls the typed overload, and returns
         * Unit.
         */
        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer) composer, ((Number) changedFlags).intValue());
            return Unit.INSTANCE;
        }

        @Composable
        @ComposableTarget(applier="androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int changedFlags) {
            // Returns early only when the low two bits equal 2 and the composer is skipping. For
            // example, flags 2 while skipping skips the list, while flags 3 redraws it.
            if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // The end event at the bottom uses the same guard, so traces open and close together.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(80709619, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$SocialMediaListKt.lambda-1.<anonymous> (SocialMediaList.kt:38)");
            }
            // Mask 12 is 4 plus 8, so both the third and fourth arguments, which are passed as
            // null here, fall back to their defaults. first throws NoSuchElementException if the
            // podcast list is empty.
            SocialMediaListKt.SocialMediaList(CollectionsKt.first(PodcastData.getPodcasts()).getSocialMedia(), true, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * This body backs the second field and uses station data instead of podcast data.
     */
    public static final class SocialMediaListLambda2 implements Function2 {
        public static final SocialMediaListLambda2 INSTANCE = new SocialMediaListLambda2();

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
                ComposerKt.traceEventStart(752978883, changedFlags, -1, "com.prilano.seekr.common.ui.detailspage.moreinfo.ComposableSingletons$SocialMediaListKt.lambda-2.<anonymous> (SocialMediaList.kt:48)");
            }
            // Uses the same masks as the podcast lambda, but takes the first station's entries and
            // passes false. It throws if the stations list is empty.
            SocialMediaListKt.SocialMediaList(CollectionsKt.first(StationsListKt.getStations()).getSocialMedia(), false, null, null, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Each getter returns the matching static field, which is assigned when the class loads.
     */
    public final Function2 getSocialMediaListLambda1() {
        return socialMediaListLambda1;
    }

    public final Function2 getSocialMediaListLambda2() {
        return socialMediaListLambda2;
    }


}
