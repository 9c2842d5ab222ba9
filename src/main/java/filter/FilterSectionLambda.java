package filter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import functions.ActionCallback;
import functions.ComposableFunction2;
import functions.ComposableFunction3;

/**
 * Holds FilterField's arguments so the call can be run again later with the composer and change
 * value it is given.
 */
public final class FilterSectionLambda implements ComposableFunction2 {
    public final FilterSource filterSource;
    public final List options;
    public final ComposableFunction3 content;
    public final ActionCallback onSelect;
    public final ActionCallback onClose;
    public final Modifier modifier;
    public final ComposableFunction2 topBar;
    /**
     * Change and default bit masks passed to FilterField unchanged.
     */
    public final int changed;
    public final int defaultFlags;

    public FilterSectionLambda(FilterSource filterSource, List items, ComposableFunction3 content, ActionCallback onSelect, ActionCallback onClose, Modifier modifier, ComposableFunction2 composableFunction2, int i, int i2) {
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
        // Casts fail unless obj is a Composer and obj2 an Integer.
        return FilterFieldKt.FilterField(filterSource, options, content, onSelect, onClose, modifier, topBar, changed, defaultFlags, (Composer) obj, (Integer) obj2);
    }
}
