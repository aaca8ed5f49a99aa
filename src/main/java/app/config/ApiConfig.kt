/*
 * Every address is a getter, so the host property is read again on each access and no value is
 * cached. Whether an address ends in a slash is fixed per entry. linkFormat is derived from
 * webDomain rather than from a host of its own, so formatting it with "12" gives webDomain
 * followed by "member/12".
 */
package app.config

/**
 * Hosts the app calls. Each keeps the code's own address unless the system property
 * "dailycafe.host" is set: then every host points at that one address (the start command and the
 * tests set it to the stand-in server on this machine).
 */
object ApiConfig {
    /**
     * trimEnd removes any trailing slashes from the override, so adding "/" yields exactly one: an
     * override ending in "/" or in "//" gives the same base.
     */
    private fun host(default: String): String =
        System.getProperty("dailycafe.host")?.trimEnd('/') ?: default

    /** Base of the REST API, with a trailing slash as Retrofit wants it. */
    val apiDomain: String
        get() = host("https://app.service.example") + "/"

    /** Base of the mobile web app that MainActivity shows. */
    val webDomain: String
        get() = host("https://mapp.appservice.example") + "/"

    /** The offerwall SDK's API. */
    val offerwallDomain: String
        get() = host("https://sdkapi.offerwall.example")

    /** The service's mobile web (terms, help pages), without a trailing slash. */
    val serviceDomain: String
        get() = host("https://mapp.service.example")

    /** The news feed's host, with a trailing slash. */
    val newsDomain: String
        get() = host("https://api.headlines.example") + "/"

    /** AdPopcorn's offerwall pages and its reward API. */
    val adpopcornOfferwallDomain: String
        get() = host("https://offerwall.adpopcorn.com") + "/"

    /**
     * Like the offerwall pages, it ends in "/", unlike offerwallDomain and serviceDomain.
     */
    val adpopcornApiDomain: String
        get() = host("https://apapi.adpopcorn.com") + "/"

    /** The reward SDK's in-feed ads API. */
    val rewardSdkDomain: String
        get() = host("https://api.rewardsdk.example") + "/"

    /** A member's page on the mobile web, for a member number. */
    val linkFormat: String
        get() = webDomain + "member/%s"

    /** The game-ad feed's host, with a trailing slash. */
    val gmoDomain: String
        get() = host("https://media.smaad.net") + "/"

    /** The YouTube Data API's root, with a trailing slash as its client wants it. */
    val youtubeDomain: String
        get() = host("https://youtube.googleapis.com") + "/"
}
