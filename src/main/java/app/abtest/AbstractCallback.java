/*
 * Empty ImageFetchCallback base, so a subclass overrides only the outcome it needs.
 */
package app.abtest;

import com.amazon.utils.IUBtklh;

public abstract class AbstractCallback<T> implements ImageFetchCallback<T> {

    @Override
    public void onSuccess(IUBtklh<T> response) {
    }

    @Override
    public void onFailure(IUBtklh<T> response) {
    }
}
