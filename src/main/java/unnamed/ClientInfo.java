/*
 * Wraps an AndroidClientInfo with a client type that is always ANDROID_FIREBASE, so equality,
 * hashing and text depend on the wrapped info alone.
 */
package unnamed;

public final class ClientInfo
extends ClientInfoBase {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ClientInfoBase) {
            ClientInfoBase other = (ClientInfoBase) object;
            ClientType clientType = ClientType.ANDROID_FIREBASE;
            if (clientType.equals(clientType)) {
                AndroidClientInfo otherInfo = ((ClientInfo) other).androidClientInfo;
                // Two instances are equal when their AndroidClientInfo values are equal, and
                // this.androidClientInfo must be non-null for the call to succeed.
                if (this.androidClientInfo.equals(otherInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fixed client type's hash is mixed with the 1000003 multiplier and then XORed with
        // the wrapped info's hash, so equal infos give equal hashes.
        int n2 = (ClientType.ANDROID_FIREBASE.hashCode() ^ 0xF4243) * 1000003;
        return this.androidClientInfo.hashCode() ^ n2;
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
