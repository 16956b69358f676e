package app.cachekey;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A singleton empty signature for those situations in which the cache key doesn't require a signature. */
public final class EmptySignature implements Key {
    /**
     * The only instance; getInstance always returns it.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Contributes no bytes, so the digest stays as the other key parts left it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
