/*
 * Builds credential exceptions whose type string is either given directly or picked from a small
 * integer kind code by typeFor.
 */
package unnamed;

public final class CredentialException extends CredentialBase {
    public CredentialException(String str, int i) {
        super(typeFor(i), str);
    }

    /**
     * str goes straight to the superclass as the type, with no mapping, and sequence is passed as
     * the second argument.
     */
    public CredentialException(String str, CharSequence sequence) {
        super(str, sequence);
    }

    // Maps the kind code to the platform credential exception type.
    private static String typeFor(int i) {
        // Kind 1 gives TYPE_INTERRUPTED and 3 gives TYPE_NO_CREDENTIAL. Kind 2 and any other
        // value, including 0 or a negative number, give TYPE_USER_CANCELED.
        switch (i) {
            case 1:
                return "android.credentials.GetCredentialException.TYPE_INTERRUPTED";
            case 2:
            default:
                return "android.credentials.GetCredentialException.TYPE_USER_CANCELED";
            case 3:
                return "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";
        }
    }
}
