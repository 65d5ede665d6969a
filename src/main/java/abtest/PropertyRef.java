/*
 * Gives property references value equality by owner, name and signature, with a hash built from
 * the same three values, so equal references hash alike.
 */
package abtest;

/**
 * A property reference; equal references (same owner, name and signature) share one hash.
 */
public abstract class PropertyRef implements PropertyInfo {

    public abstract DeclarationContainer getOwner();

    public abstract String getSignature();

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PropertyRef)) {
            return false;
        }
        PropertyRef ref = (PropertyRef) other;
        return getOwner().equals(ref.getOwner()) && getName().equals(ref.getName())
                && getSignature().equals(ref.getSignature());
    }

    @Override
    public int hashCode() {
        // E.g. owner, name and signature hashes of 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }
}
