/*
 * Collects URL parts in mutable fields and turns them into an immutable Url through build().
 * Before building, applyDefaults() fills a missing host from a localhost default, and also the
 * scheme and port if they are unset, unless the effective scheme is file. Path segments, user and
 * password are stored as given and passed through UrlCodec.encodePart only inside build(). Both
 * toString() and build() render the builder's text through UrlWriter.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UrlBuilder {
    /**
     * Parsed once at class load and used as the source of the default host, scheme and port.
     */
    public static final Url LOCAL_HOST_URL = UrlParser.parse("http://localhost");

    public String host;
    public boolean isEncoded;
    /**
     * A value of 0 means unset; setPort() accepts 0 to 65535 inclusive.
     */
    public int port;
    public UrlProtocol scheme;
    public String user;
    public String password;
    public String encodedPath;
    public List pathSegments;
    public ParametersBuilder queryParameters;
    public ParametersView queryBuilder;

    /**
     * Starts with an empty host, an unset port and scheme, no credentials and an empty segment
     * list. queryBuilder wraps the same builder object stored in queryParameters, and build()
     * later reads the query from queryBuilder's source.
     */
    public UrlBuilder() {
        Parameters.companion.getClass();
        this.host = "";
        this.isEncoded = false;
        this.port = 0;
        this.scheme = null;
        this.user = null;
        this.password = null;
        Set characterSet = UrlCodec.characterSet;
        Charset charset = TextCharsets.DEFAULT_CHARSET;
        charset.getClass();
        StringBuilder builder = new StringBuilder();
        CharsetEncoder encoder = charset.newEncoder();
        encoder.getClass();
        UrlCodec.forEachByte(CharsetEncoding.encode(encoder, "", 0, 0), new BuilderAppender(builder, 7));
        this.encodedPath = builder.toString();
        ArrayList segments = new ArrayList(IterableSizes.sizeOrDefault(EmptySegments.INSTANCE, 10));
        EmptyMarker be1Instance = EmptyMarker.INSTANCE;
        be1Instance.getClass();
        this.pathSegments = segments;
        ParametersBuilderImpl appendable = new ParametersBuilderImpl(7);
        be1Instance.getClass();
        this.queryParameters = appendable;
        ParametersView queryBuilderInstance = new ParametersView(appendable);
        this.queryBuilder = queryBuilderInstance;
    }

    /**
     * Does nothing if a host is already set or the effective scheme is file. Otherwise it copies
     * the default host, and fills the scheme and port only if they are still unset. Example: with
     * an empty host, a null scheme and port 8080, host and scheme come from the default while the
     * port stays 8080.
     */
    public final void applyDefaults() {
        if (this.host.length() > 0) return;
        if (schemeOrDefault().name.equals("file")) return;

        Url defaults = LOCAL_HOST_URL;
        this.host = defaults.host;
        if (this.scheme == null) {
            this.scheme = defaults.protocol;
        }
        if (this.port == 0) {
            setPort(defaults.port);
        }
    }

    public final Url build() {
        // Defaults must be applied before the fields are read below, or an empty host and an unset
        // scheme would be copied into the Url.
        applyDefaults();
        UrlProtocol scheme = this.scheme;
        String host = this.host;
        int port = this.port;
        Iterable iterable = (Iterable) this.pathSegments;
        // Copies the segments into a new list, encoding each one, so the builder's own list keeps
        // the raw strings.
        ArrayList newSegments = new ArrayList(IterableSizes.sizeOrDefault(iterable, 10));
        for (Iterator it = iterable.iterator(); it.hasNext(); ) {
            newSegments.add(UrlCodec.encodePart((String) it.next()));
        }

        ParametersView queryBuilderInstance = this.queryBuilder;
        ParametersBuilder innerMap = (ParametersBuilder) queryBuilderInstance.source;
        Parameters safeQuery = ForwardingBase.buildParameters(innerMap);

        String safePath = UrlCodec.encodePath(this.encodedPath, 0, 0, 15);
        String str = this.user;
        // Null credentials stay null rather than being encoded.
        String encodedUser = str != null ? UrlCodec.encodePart(str) : null;
        String str1 = this.password;
        String encodedPassword = str1 != null ? UrlCodec.encodePart(str1) : null;

        boolean encodedFlag = this.isEncoded;
        applyDefaults();

        StringBuilder fragmentBuilder = new StringBuilder(256);
        UrlWriter.appendTo(this, fragmentBuilder);
        String fragment = fragmentBuilder.toString();

        // The last argument is the full text UrlWriter renders for this builder at this point.
        return new Url(scheme, host, port, newSegments, safeQuery, safePath, encodedUser, encodedPassword, encodedFlag, fragment);
    }

    /**
     * Falls back to UrlProtocol.DEFAULT for a null scheme without storing it, so the scheme field
     * stays null.
     */
    public final UrlProtocol schemeOrDefault() {
        UrlProtocol s = this.scheme;
        if (s == null) {
            UrlProtocol defaultHttps = UrlProtocol.DEFAULT;
            s = UrlProtocol.DEFAULT;
        }
        return s;
    }

    /**
     * Accepts 0 through 65535. For example, 70000 is rejected and passed to the throw helper with
     * the value appended to the message.
     */
    public final void setPort(int p) {
        if (p >= 0 && p < 65536) {
            this.port = p;
            return;
        }
        DispatchAdapter.throwIllegalArgumentWithValue(Messages.withValue(p, "Port must be between 0 and 65535, or 0 if not set. Provided: "));
    }

    @Override
    public final String toString() {
        StringBuilder fullBuilder = new StringBuilder(256);
        UrlWriter.appendTo(this, fullBuilder);
        return fullBuilder.toString();
    }
}
