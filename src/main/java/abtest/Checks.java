package abtest;

/** The same Kotlin checks as runtime.Checks, under the name the abtest callers use. */
public class Checks extends runtime.Checks {
}
