package base;

/** The unchecked cast that {@link Suppliers} uses to return a value it cached as nullable. */
final class NullnessCasts {
    private NullnessCasts() {
    }

    /**
     * No check is made here, so a null t comes back as null.
     */
    static <T> T uncheckedCastNullableTToT(T t) {
        return t;
    }
}
