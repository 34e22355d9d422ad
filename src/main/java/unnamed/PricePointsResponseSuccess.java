/*
 * Level-4 log message carrying a price points response, whose single parameter "pricePoints" holds
 * the response serialized to a JSON element by JsonCodec.DEFAULT; equality and hashing follow the
 * response.
 */
package unnamed;

public final class PricePointsResponseSuccess extends LogMessage {
    public final PricePointsResponse response;

    public PricePointsResponseSuccess(PricePointsResponse pricePointsResponse) {
        super("Price Points response: %s", "Price Points response", 4, buildParams(pricePointsResponse));
        this.response = pricePointsResponse;
    }

    private static LogParam[] buildParams(PricePointsResponse pricePointsResponse) {
        // Runs before the super constructor because it builds that constructor's argument;
        // getClass throws NullPointerException for a null response before any serialization is
        // tried.
        pricePointsResponse.getClass();
        LogParam[] params = new LogParam[1];
        JsonCodec json = JsonCodec.DEFAULT;
        json.getClass();
        kotlinx.serialization.json.b serialized = json.encodeToElement(PricePointsResponse.Companion.serializer(), pricePointsResponse);
        params[0] = new LogParam("pricePoints", serialized);
        return params;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PricePointsResponseSuccess)) {
            return false;
        }
        PricePointsResponseSuccess other = (PricePointsResponseSuccess) obj;
        // Responses are compared through Preconditions2.equal, matching hashCode, which also
        // derives from the response alone.
        return Preconditions2.equal(this.response, other.response);
    }

    @Override
    public int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public String toString() {
        return "LogPricePointResponseSuccess(response=" + this.response + ")";
    }
}
