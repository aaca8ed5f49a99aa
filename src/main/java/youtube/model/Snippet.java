package youtube.model;

import com.google.api.client.util.Key;

public final class Snippet extends com.google.api.client.json.GenericJson {
  @Key
  private String channelId;

  @Key
  private String channelTitle;

  @Key
  private String description;

  @Key
  private String liveBroadcastContent;

  /**
   * Parsed into the client library's DateTime, not kept as a string.
   */
  @Key
  private com.google.api.client.util.DateTime publishedAt;

  @Key
  private ThumbnailDetails thumbnails;

  @Key
  private String title;

  /**
   * @see #set(String, Object)
   */
  @Override
  public Snippet set(String fieldName, Object value) {
    return (Snippet) super.set(fieldName, value);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public Snippet clone() {
    return (Snippet) super.clone();
  }

  /**
   * -----
   * <p>
   * 유튜브 이미지
   */
  public ThumbnailDetails getThumbnails() {
    return thumbnails;
  }

  /**
   * -----
   * <p>
   * 유튜브 제목
   */
  public String getTitle() {
    return title;
  }
}
