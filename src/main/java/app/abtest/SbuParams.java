package app.abtest;

/**
 * Opens the subscription page from the time machine ("face" or "gender") with its switch type.
 */
public final class SbuParams extends AbsSbuRouter {
    private final boolean needResult;

    public SbuParams(String from, boolean needResult, String switchType) {
        super(from, switchType);
        this.needResult = needResult;
    }

    public boolean isNeedResult() {
        return needResult;
    }
}
