/*
 * Immutable value object for one batch of log events, identified by wall-clock and uptime
 * timestamps, client details, an optional numeric or named log source, and the event list. Its
 * quality-of-service tier is always ServiceTier.DEFAULT and is not stored. equals, hashCode and
 * toString all use the same six fields plus that fixed tier, so instances that match field by
 * field are interchangeable as map keys.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientDetails clientInfo;
    /**
     * May be null, and equals and hashCode treat null explicitly.
     */
    public final Integer logSource;
    /**
     * May be null, and is compared null-safely like logSource.
     */
    public final String logSourceName;
    /**
     * Compared with ArrayList.equals, so the same events in the same order are required.
     */
    public final ArrayList logEvents;

    public BatchedLogRequest(long requestTimeMs, long requestUptimeMs, ClientDetails clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        super();
        ServiceTier qosTier = ServiceTier.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        ServiceTier qosTier = ServiceTier.DEFAULT;
        if (obj != this) {
            if (obj instanceof LogRequestBase) {
                // Any LogRequestBase argument is cast to BatchedLogRequest, so equality is only
                // defined between instances of this class.
                BatchedLogRequest request = (BatchedLogRequest) ((LogRequestBase) obj);
                // clientInfo is dereferenced without a null check, so it must be non-null on this
                // instance.
                if (this.requestTimeMs == request.requestTimeMs && this.requestUptimeMs == request.requestUptimeMs && this.clientInfo.equals(request.clientInfo)) {
                    Integer otherLogSource = request.logSource;
                    Integer ownLogSource = this.logSource;
                    // Two null log sources count as equal, and a null on only one side makes the
                    // requests unequal.
                    if (ownLogSource == null) {
                        if (otherLogSource != null) {
                            return false;
                        }
                    } else if (!ownLogSource.equals(otherLogSource)) {
                        return false;
                    }

                    String otherLogSourceName = request.logSourceName;
                    String ownLogSourceName = this.logSourceName;
                    if (ownLogSourceName == null) {
                        if (otherLogSourceName != null) {
                            return false;
                        }
                    } else if (!ownLogSourceName.equals(otherLogSourceName)) {
                        return false;
                    }

                    // The tier operand compares DEFAULT with itself, so the result here depends
                    // only on the event lists.
                    if (this.logEvents.equals(request.logEvents) && qosTier.equals(qosTier)) {
                        return true;
                    }
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long requestTimeMs = this.requestTimeMs;
        long requestUptimeMs = this.requestUptimeMs;
        // Each long is folded to an int by XOR-ing its high and low halves, then mixed with the
        // running hash by XOR and multiplication by 1000003. For example, requestTimeMs = 5 folds
        // to 5, and (5 ^ 1000003) * 1000003 seeds the hash.
        int h = ((((int) (requestTimeMs ^ requestTimeMs >>> 32) ^ 1000003) * 1000003 ^ (int) (requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        Integer logSource = this.logSource;
        // A null logSource contributes 0, matching the null handling in equals.
        h = (h ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        String logSourceName = this.logSourceName;
        h = (h ^ (logSourceName != null ? logSourceName.hashCode() : 0)) * 1000003;
        // The constant DEFAULT tier is mixed in last, so it shifts every hash equally and never
        // separates two requests.
        return (this.logEvents.hashCode() ^ h) * 1000003 ^ ServiceTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogRequest{requestTimeMs=");
        sb.append(this.requestTimeMs);
        sb.append(", requestUptimeMs=");
        sb.append(this.requestUptimeMs);
        sb.append(", clientInfo=");
        ClientDetails info = this.clientInfo;
        sb.append(info);
        sb.append(", logSource=");
        sb.append(this.logSource);
        sb.append(", logSourceName=");
        sb.append(this.logSourceName);
        sb.append(", logEvents=");
        sb.append(this.logEvents);
        sb.append(", qosTier=");
        // The tier is printed from the constant rather than from a field.
        sb.append(ServiceTier.DEFAULT);
        sb.append("}");
        return sb.toString();
    }
}
