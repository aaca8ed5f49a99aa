package constants;

/** Defaults of the offerwall SDK's view settings. */
public final class OfferwallDefaults {
    /** The header banner picture when none is set: none, so the banner stays hidden. */
    public static final String IMAGE_URL = "";
}
