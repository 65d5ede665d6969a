package abtest;

/**
 * What declares a property: a class or a package.
 */
public interface DeclarationContainer {
}
