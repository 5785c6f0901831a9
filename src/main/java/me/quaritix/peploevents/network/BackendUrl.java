package me.quaritix.peploevents.network;

/**
 * The system property "quaritix.backend" (for example "http://localhost:8089") replaces the
 * scheme, host and port of a base URL; its path stays. Without the property the URL is unchanged.
 */
public class BackendUrl {
    public static String of(String url) {
        String origin = System.getProperty("quaritix.backend");
        return origin == null ? url : url.replaceFirst("^[^:/]+://[^/]+", origin);
    }
}
