/*
 * Provides a composable factory that keeps one WebViewNavigator per coroutine scope across
 * recompositions. If the caller leaves out the scope, a scope tied to the composition is created
 * and remembered first. The navigator is then remembered with that scope as its key, so supplying
 * a different scope replaces the navigator.
 */
package webkit;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class WebViewNavigatorKt {
    /**
     * Remembers a [WebViewNavigator] for the given scope; without one, a composition-scoped coroutine scope is used.
     */
    @Composable
    public static final WebViewNavigator rememberWebViewNavigator(CoroutineScope coroutineScope, Composer composer, int changedFlags, int defaultFlags) {
        composer.startReplaceableGroup(-197125857);
        // Bit 1 of defaultFlags means the scope argument was omitted, so whatever value was passed
        // is replaced. For example, defaultFlags 1 builds the composition scope, while 0 keeps the
        // caller's scope.
        if ((defaultFlags & 1) != 0) {
            composer.startReplaceableGroup(773894976);
            composer.startReplaceableGroup(-492369756);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The scope is created only on the first composition, and later passes reuse the
            // remembered canceller. That canceller is a remember observer that cancels the scope
            // once it leaves the composition.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-197125857, changedFlags, -1, "com.kevinnzou.web.rememberWebViewNavigator (WebViewNavigator.kt:191)");
        }
        composer.startReplaceableGroup(1157296644);
        // changed compares the scope with the one recorded on the previous pass. A different
        // scope, or no stored value yet, creates a new navigator; otherwise the cached navigator
        // is returned.
        boolean changed = composer.changed(coroutineScope);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new WebViewNavigator(coroutineScope);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceableGroup();
        WebViewNavigator webViewNavigator = (WebViewNavigator) rememberedValue2;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group opened on entry. Every start call on this path, including the
        // nested pair used only for the default scope, must be matched by an end call.
        composer.endReplaceableGroup();
        return webViewNavigator;
    }
}
