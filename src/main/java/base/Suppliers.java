/*
 * Builds memoizing and constant suppliers. memoize wraps a delegate so that its get runs at most
 * once successfully and later calls return the cached result. Suppliers that are already memoized
 * come back unchanged, and a Serializable delegate gets the serializable variant. Both memoizing
 * variants use double-checked locking, where a volatile flag or delegate field signals completion
 * and the plain value field is read only after that volatile read. ofInstance wraps one fixed
 * value.
 */
package base;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.io.Serializable;

public abstract class Suppliers {
    public static Supplier memoize(Supplier delegate) {
        // For example, a plain lambda becomes a MemoizedSupplier, and passing that result back in
        // returns it as is instead of adding a second caching layer.
        return (Supplier)(!(delegate instanceof MemoizedSupplier) && !(delegate instanceof SerializableMemoizedSupplier) ? (delegate instanceof Serializable ? new SerializableMemoizedSupplier(delegate) : new MemoizedSupplier(delegate)) : delegate);
    }

    public static <T> Supplier ofInstance(T instance) {
        return new InstanceSupplier(instance);
    }

    /**
     * Always returns the same held value, which may be null. Equality and hash follow that value,
     * so two suppliers holding equal values are equal.
     */
    public static class InstanceSupplier<T> implements Supplier<T>, Serializable {
        public final T instance;

        public InstanceSupplier(T instance) {
            this.instance = instance;
        }

        @Override
        public T get() {
            return this.instance;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof InstanceSupplier) {
                InstanceSupplier<?> that = (InstanceSupplier)obj;
                return Objects.equal(this.instance, that.instance);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.instance);
        }

        @Override
        public String toString() {
            return "Suppliers.ofInstance(" + this.instance + ")";
        }
    }

    public static class SerializableMemoizedSupplier<T> implements Supplier<T>, Serializable {
        public final Supplier<T> delegate;
        /**
         * The flag is transient, so a deserialized copy starts uninitialized and calls the
         * delegate again. Because it is written after value, a thread that reads true also sees
         * value.
         */
        public transient volatile boolean initialized;
        public transient T value;

        public SerializableMemoizedSupplier(Supplier<T> delegate) {
            // A null delegate is rejected here with a NullPointerException rather than on the
            // first get.
            this.delegate = (Supplier) Preconditions.checkNotNull(delegate);
        }

        @Override
        public T get() {
            if (!this.initialized) {
                synchronized(this) {
                    if (!this.initialized) {
                        // The delegate runs under the lock, so concurrent first callers wait while
                        // one computes. A null result is cached like any other, and if the
                        // delegate throws, initialized stays false and the next call retries.
                        T t = this.delegate.get();
                        this.value = t;
                        this.initialized = true;
                        return t;
                    }
                }
            }

            return NullnessCasts.uncheckedCastNullableTToT(this.value);
        }

        @Override
        public String toString() {
            return "Suppliers.memoize(" + (this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate) + ")";
        }
    }

    public static class MemoizedSupplier<T> implements Supplier<T> {
        /**
         * This field doubles as the done flag. Replacing it with UNSET_DELEGATE marks the value as
         * computed and drops the reference to the original delegate.
         */
        public volatile Supplier<T> delegate;
        public T value;

        public static Void unset() {
            throw new IllegalStateException();
        }

        public MemoizedSupplier(Supplier<T> delegate) {
            this.delegate = (Supplier)Preconditions.checkNotNull(delegate);
        }

        @Override
        public T get() {
            Supplier<T> delegate = this.delegate;
            if (delegate != UNSET_DELEGATE) {
                synchronized(this) {
                    if (this.delegate != UNSET_DELEGATE) {
                        T t = this.delegate.get();
                        this.value = t;
                        // This write comes after value, so the volatile write publishes value to
                        // readers that later see the sentinel.
                        this.delegate = UNSET_DELEGATE;
                        return t;
                    }
                }
            }

            // Reached only once the sentinel is visible, and the earlier value write is then
            // guaranteed visible too.
            return NullnessCasts.uncheckedCastNullableTToT(this.value);
        }

        @Override
        public String toString() {
            Supplier<T> delegate = this.delegate;
            return "Suppliers.memoize(" + (delegate == UNSET_DELEGATE ? "<supplier that returned " + this.value + ">" : delegate) + ")";
        }

        // Stands in for the delegate once the value has been computed
        public static final Supplier UNSET_DELEGATE = () -> {
            // Calling get on the sentinel throws IllegalStateException through unset, but get
            // never calls it because it checks for the sentinel first.
            return unset();
        };
    }
}
