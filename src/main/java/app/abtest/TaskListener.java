package app.abtest;

import com.amazon.utils.IUBtklh;

/** Hears a task's loaded or saved data and its end; each hook does nothing unless overridden. */
interface TaskListener {

    default void onLoaded(IUBtklh data) {
    }

    default void onSaved(IUBtklh data) {
    }

    default void onComplete() {
    }
}
