/*
 * Wraps a provider so it is called at most once, on the first get, and that result, null included,
 * is returned from cache on every later call from any thread.
 */
package app.inject;

import javax.inject.Provider;

public class LazyProvider<T> implements Provider<T> {
    /**
     * A private sentinel that no provider can return, so a cached null is told apart from "no
     * value yet".
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object value = UNINITIALIZED;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object o = value;

        // double-checked locking; the provider is released once the value is cached
        if (o == UNINITIALIZED) {
            synchronized (this) {
                o = value;
                if (o == UNINITIALIZED) {
                    o = (value = provider.get());
                    provider = null;
                }
            }
        }
        return (T) o;
    }
}
