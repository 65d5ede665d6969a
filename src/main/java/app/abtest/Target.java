package app.abtest;

import android.view.View;

/** Where a loaded image goes. */
public interface Target {

    View getView();
}
