package app.provider;

/**
 * Supplies a value on demand; the interface that the copied lazy providers in app.inject wrap and
 * implement.
 */
public interface ValueProvider<T> {
    T get();
}
