package app.abtest;

/**
 * The two ways out of a step: go on to the next one, or cancel.
 */
public abstract class AbstractStepCallback {
    public void onNextStep() {
    }

    public void onStepCancel() {
    }
}
