/*
 * Wraps any non-null object as a Glide cache key. Equality and hash come from the object itself,
 * and the disk cache digest comes from the bytes of its toString.
 */
package app.cachekey;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/** A key that wraps an arbitrary object and uses its string form for the disk cache key. */
public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(Object key) {
        // A null key throws at construction, so the other methods can use key without checking for
        // null.
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses the charset constant inherited from Key. Two keys whose objects print
        // the same text map to the same disk cache entry even when equals tells them apart.
        messageDigest.update(key.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + this.key
                + "}";
    }
}
