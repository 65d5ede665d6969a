package app.abtest;

/** Builds a task step by step; a later step reads the result of the one before. */
public abstract class TaskBuilder<T, B extends TaskBuilder> implements CachedResult<T> {

    private T result;

    @SuppressWarnings("unchecked")
    public B result(T result) {
        this.result = result;
        return (B) this;
    }

    @Override
    public T getResult() {
        return result;
    }
}
