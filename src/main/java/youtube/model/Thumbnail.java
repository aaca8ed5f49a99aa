/*
 * A JSON model for one thumbnail image with its URL and size; width and height are Long objects
 * and stay null when the JSON leaves them out.
 */
package youtube.model;

import com.google.api.client.util.Key;

public final class Thumbnail extends com.google.api.client.json.GenericJson {

  @Key
  private java.lang.Long height;

  @Key
  private String url;

  @Key
  private java.lang.Long width;

  /**
   * @see #set(String, Object)
   */
  @Override
  public Thumbnail set(String fieldName, Object value) {
    return (Thumbnail) super.set(fieldName, value);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public Thumbnail clone() {
    return (Thumbnail) super.clone();
  }

  /**
   * -----
   * <p>
   * 이미지 URL
   */
  public String getUrl() {
    // Returns null when the JSON had no url key.
    return url;
  }
}
