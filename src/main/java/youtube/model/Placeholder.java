package youtube.model;

/**
 * An empty JSON model; any keys parsed into it go to GenericJson's generic key storage.
 */
public final class Placeholder extends com.google.api.client.json.GenericJson {
}
