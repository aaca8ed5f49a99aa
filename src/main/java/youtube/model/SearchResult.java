/*
 * A JSON model for one search result. It nests a ResourceId and a Snippet, both filled by the
 * parser, so callers reach the video id through getId().getVideoId() and the title and thumbnails
 * through getSnippet().
 */
package youtube.model;

import com.google.api.client.util.Key;

public final class SearchResult extends com.google.api.client.json.GenericJson {

  @Key
  private String etag;

  @Key
  private ResourceId id;

  @Key
  private String kind;

  @Key
  private Snippet snippet;

  /**
   * @see #set(String, Object)
   */
  @Override
  public SearchResult set(String fieldName, Object value) {
    return (SearchResult) super.set(fieldName, value);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public SearchResult clone() {
    return (SearchResult) super.clone();
  }

  /**
   * -----
   * <p>
   * 유튜브 id
   */
  public ResourceId getId() {
    // Returns null if the item had no id object, so chained calls need a check.
    return id;
  }


  /**
   * -----
   * <p>
   * 유튜브 스니핏
   */
  public Snippet getSnippet() {
    return snippet;
  }

}
