package app.cache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * 캐시 키를 나타내는 클래스
 * Key 인터페이스를 구현
 */
public final class ObjectKey implements Key {
    /**
     * Equality, hashing and the disk cache key all derive from this object, so its equals,
     * hashCode and toString must stay consistent with one another.
     */
    public final Object object; // 캐시 키가 되는 객체

    /**
     * ObjectKey 생성자
     * @param object 캐시 키가 될 객체
     */
    public ObjectKey(Object object) {
        // 객체가 null이 아닌지 확인
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    /**
     * ObjectKey의 문자열 표현을 반환
     * @return ObjectKey의 문자열 표현
     */
    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }

    /**
     * 객체의 문자열 바이트로 메시지 다이제스트를 업데이트
     * @param messageDigest 메시지 다이제스트
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key is built from toString, not equals, so two unequal objects with the same
        // text share one disk cache entry.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    /**
     * 두 ObjectKey 객체가 동일한지 비교
     * @param o 비교할 객체
     * @return 두 객체가 동일하면 true, 아니면 false
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return object.equals(objectKey.object);
        }
        return false;
    }

    /**
     * ObjectKey의 해시 코드를 반환
     * @return ObjectKey의 해시 코드
     */
    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
