/*
 * Holds observers through weak references and calls onChanged on each one that is still reachable.
 * addListener ignores null and equal duplicates and calls onChanged once right away on a newly
 * added observer. removeListener drops every entry equal to the given observer. Cleared references
 * stay in the list, because neither method removes them. storage gives subclasses the object
 * returned by zkjaEeH.MMqIfDd.
 */
package app.abtest;

import android.arch.lifecycle.zkjaEeH;

import com.amazon.utils.ksekXzH;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class WeakListenerHub {
    private List<WeakReference<LifecycleObserver>> listeners = new ArrayList();
    protected ksekXzH storage = zkjaEeH.MMqIfDd(AppContextHolder.getAppContext());

    public final void notifyListeners() {
        if (this.listeners != null && this.listeners.size() != 0) {
            for (WeakReference<LifecycleObserver> reference : this.listeners) {
                // An observer that has been collected yields null and is skipped.
                LifecycleObserver lifecycleObserver = reference.get();
                if (lifecycleObserver != null) {
                    lifecycleObserver.onChanged();
                }
            }
        }
    }

    public final void addListener(LifecycleObserver lifecycleObserver) {
        if (lifecycleObserver != null) {
            for (WeakReference<LifecycleObserver> weakReference : this.listeners) {
                LifecycleObserver existing = weakReference.get();
                // Duplicates are detected with equals, not identity, and only among observers that
                // are still reachable.
                if (existing != null && existing.equals(lifecycleObserver)) {
                    return;
                }
            }
            this.listeners.add(new WeakReference(lifecycleObserver));
            lifecycleObserver.onChanged();
        }
    }

    public final void removeListener(LifecycleObserver lifecycleObserver) {
        Iterator<WeakReference<LifecycleObserver>> it = this.listeners.iterator();
        while (it.hasNext()) {
            LifecycleObserver existing = it.next().get();
            // Iterator.remove deletes entries during the loop without a
            // ConcurrentModificationException, and every equal entry is removed.
            if (existing != null && existing.equals(lifecycleObserver)) {
                it.remove();
            }
        }
    }
}
