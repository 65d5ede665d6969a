package app.abtest;

/** Posted on EventBus to open another feature; the type says which. */
public class TryMoreFunctionEvent {

    private final int type;

    public TryMoreFunctionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
