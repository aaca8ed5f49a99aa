package app.version;

/**
 * 버전 관련 정보를 담는 클래스를 정의합니다.
 */
public final class Version {

    /**
     * 주 버전을 나타냅니다.
     */
    public static final Integer major = 1;

    /**
     * 부 버전을 나타냅니다.
     */
    public static final Integer minor = 22;

    /**
     * 버전 이름을 나타냅니다.
     */
    public static final String versionName = major + "." + minor + "." + 0;
}
