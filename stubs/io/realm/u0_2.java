package io.realm;

/** Stand-in for the proxy interface Realm generates for NoticeModel (see Realm). */
public interface u0_2 {
    String realmGet$content();

    String realmGet$guideNo();

    String realmGet$linkUrl();

    long realmGet$localId();

    String realmGet$title();

    void realmSet$content(String value);

    void realmSet$guideNo(String value);

    void realmSet$linkUrl(String value);

    void realmSet$localId(long value);

    void realmSet$title(String value);
}
