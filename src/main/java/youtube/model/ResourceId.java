/*
 * A JSON model for a result's identifier, with channel, playlist and video id fields filled by the
 * parser through @Key; only the video id has a getter.
 */
package youtube.model;

import com.google.api.client.util.Key;

public final class ResourceId extends com.google.api.client.json.GenericJson {

  @Key
  private String channelId;

  @Key
  private String kind;

  @Key
  private String playlistId;

  @Key
  private String videoId;

  /**
   * @see #set(String, Object)
   */
  @Override
  public ResourceId set(String fieldName, Object value) {
    return (ResourceId) super.set(fieldName, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ResourceId clone() {
    return (ResourceId) super.clone();
  }

  /**
   * -----
   * <p>
   * 유튜브 동영상 id 를 가져오는 함수
   */
  public String getVideoId() {
    // Returns null when the parsed JSON had no videoId key, so callers must check before using it.
    return videoId;
  }

}
