/*
 * Captures every argument of a FilterField call so that the same call can be replayed later as a
 * Function2, given a Composer and an ignored second argument. Each invoke forwards the stored
 * values unchanged, except for the change flags.
 */
package filter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FilterSectionLambda implements Function2 {
    public final FilterSource filterSource;
    public final List options;
    public final Function3 content;
    public final Function1 onSelect;
    public final Function1 onClose;
    public final Modifier modifier;
    public final Function2 topBar;
    /**
     * changed and defaultFlags are the integer masks passed to FilterField, and defaultFlags is
     * forwarded exactly as stored.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * The last two int parameters map to changed and defaultFlags, in that order.
     */
    public FilterSectionLambda(FilterSource filterSource, List items, Function3 content, Function1 onSelect, Function1 onClose, Modifier modifier, Function2 composableFunction2, int i, int i2) {
        this.filterSource = filterSource;
        this.options = items;
        this.content = content;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.modifier = modifier;
        this.topBar = composableFunction2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails unless obj is a Composer; bit 0 forces the body to run again.
        FilterFieldKt.FilterField(filterSource, options, content, onSelect, onClose, modifier, topBar, (Composer) obj, changed | 1, defaultFlags);
        return Unit.INSTANCE;
    }
}
