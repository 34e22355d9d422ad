/*
 * Holds two shared holders, tagged PRIMARY and SECONDARY, created once when the class is
 * initialized.
 */
package unnamed;

public abstract class Defaults {

    public static final StaticHolder primaryHolder = new StaticHolder(ValueTag.PRIMARY);

    public static final ComputedHolder secondaryHolder = PublicKeyFetcher.create(ValueTag.SECONDARY);
}
