/*
 * Maps a pair of model and data class to one model loader. Registering a key equal to an earlier
 * one replaces the earlier loader.
 */
package app.abtest;

import java.util.HashMap;
import java.util.Map;

/** The model loaders known, by model and data class. */
public final class LoaderRegistry {

    private final Map<TypeKey, ModelLoader<?, ?>> loaders = new HashMap<>();

    public <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, ModelLoader<T, Y> loader) {
        loaders.put(new TypeKey(modelClass, dataClass), loader);
    }

    @SuppressWarnings("unchecked")
    public <T, Y> ModelLoader<T, Y> getLoader(Class<T> modelClass, Class<Y> dataClass) {
        // Returns null when no loader was registered for an equal key. The cast is unchecked.
        return (ModelLoader<T, Y>) loaders.get(new TypeKey(modelClass, dataClass));
    }
}
