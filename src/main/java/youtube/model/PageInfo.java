/*
 * A JSON model for a response's paging counts, filled by the API client through the @Key fields;
 * set and clone are overridden only to return this type.
 */
package youtube.model;

import com.google.api.client.util.Key;

public final class PageInfo extends com.google.api.client.json.GenericJson {

  @Key
  private Integer resultsPerPage;

  @Key
  private Integer totalResults;

  /**
   * @see #set(String, Object)
   */
  @Override
  public PageInfo set(String fieldName, Object value) {
    return (PageInfo) super.set(fieldName, value);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public PageInfo clone() {
    return (PageInfo) super.clone();
  }

}
