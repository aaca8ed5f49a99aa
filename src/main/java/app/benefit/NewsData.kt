package app.benefit

/**
 * One item of the news feed. The ticker shows category and title and opens link; the page's news
 * list also gets the description. Public fields, so the Java callers and Gson (the JSON handed to
 * the page) see the same names.
 */
class NewsData(
    @JvmField var title: String,
    @JvmField var link: String,
    @JvmField var category: String,
) {
    /** The item's summary; the ticker's feed reader leaves it empty. */
    @JvmField
    var description: String = ""
}
