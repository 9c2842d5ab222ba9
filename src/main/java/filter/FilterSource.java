/*
 * Supplies a SectionState through getMedia and a FilterOption through getFilter.
 */
package filter;

import section.SectionState;

public interface FilterSource {
    public abstract SectionState getMedia();
    public abstract FilterOption getFilter();
}
