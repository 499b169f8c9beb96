/*
 * Gathers providers into one set of values, and calls each queued provider once on the first get.
 * Providers added later are called straight away and their values join the resolved set; until
 * then they wait in pending.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

class SetProvider<T> implements Provider<Set<T>> {

    /**
     * An unchecked raw cast lets a wildcard collection pass as the typed one.
     */
    static SetProvider<?> create(Collection<Provider<?>> providers) {
        return new SetProvider<>((Set) providers);
    }

    private volatile Set<T> resolved = null;
    private volatile Set<Provider<T>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    SetProvider(Collection<Provider<T>> providers) {
        pending.addAll(providers);
    }

    private synchronized void drainPending() {
        // The set is backed by a ConcurrentHashMap, so equal values collapse to one and a provider
        // that returns null throws NullPointerException.
        Set<T> values = Collections.newSetFromMap(new ConcurrentHashMap<>());
        for (Provider<T> provider : pending) {
            values.add(provider.get());
        }
        resolved = values;
        pending = null;
    }

    // before the set is resolved the provider is queued, afterwards its value is added directly
    synchronized void addPending(Provider<T> provider) {
        Object item = provider;
        Set target;
        if (resolved == null) {
            target = pending;
        } else {
            target = resolved;
            item = provider.get();
        }
        target.add(item);
    }

    @Override public Set<T> get() {
        if (resolved == null) {
            synchronized (this) {
                if (resolved == null) {
                    drainPending();
                }
            }
        }
        // Returns a read-only view of the live set, so values added later by addPending show
        // through it.
        return Collections.unmodifiableSet(resolved);
    }
}
