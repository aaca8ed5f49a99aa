package url;

import java.net.URI;

/**
 * Stand-in for a shrunk library value that one branch of the merged ResultDispatcher parses: an
 * address split into its scheme (first) and host (second), kept under its host.
 */
public final class UrlInfo {
    public final String first;
    public final String second;
    public final String key;
    private final String value;

    public UrlInfo(String value) {
        URI uri = URI.create(value);
        this.first = uri.getScheme();
        this.second = uri.getHost();
        this.key = second;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
