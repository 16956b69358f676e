/*
 * Checks three small library pieces on their own. The first is a cache key that wraps any non-null
 * object and feeds its string form into a digest. The second is a sequence wrapper that allows
 * only one iteration. The third is a page listener that stamps each page reference time into a
 * metadata store before passing the event on. Digests are compared against SHA-256 of the expected
 * UTF-8 text, which the digest helper builds.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cachekey.EmptySignature;
import app.cachekey.ObjectKey;
import app.sequence.IterablesKtKt;
import app.sequence.SequenceBuildersKtKt;
import com.ironsource.sdk.cache.Analytics;
import com.ironsource.sdk.cache.MetadataStore;
import com.ironsource.sdk.cache.Page;
import com.ironsource.sdk.cache.TimestampingListener;
import com.ironsource.sdk.data.ErrorInfo;
import com.ironsource.sdk.listeners.PageListener;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.sequences.Sequence;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

  @Test
  public void cacheKeysCompareByWrappedObjectAndDigestItsStringForm() throws Exception {
    ObjectKey key = new ObjectKey("abc");
    // Equality follows the wrapped object's equals, so a distinct String with the same characters
    // is equal, and the key's hash is the String's own hash.
    assertEquals(key, new ObjectKey(new String("abc")));
    assertNotEquals(key, new ObjectKey("abd"));
    assertNotEquals(key, "abc");
    assertEquals("abc".hashCode(), key.hashCode());
    // A StringBuilder never equals a String, yet its digest still matches, because only its
    // toString form is written, as UTF-8 bytes.
    assertNotEquals(key, new ObjectKey(new StringBuilder("abc")));
    assertArrayEquals(digest("abc"), digest(new ObjectKey(new StringBuilder("abc"))));
    assertArrayEquals(digest("abc"), digest(key));
    try {
      new ObjectKey(null);
      fail("null key accepted");
    } catch (NullPointerException expected) {
    }
    // The empty signature is one shared instance and writes nothing into the digest. So hashing
    // "x" and then adding the signature still gives the digest of "x".
    assertSame(EmptySignature.getInstance(), EmptySignature.getInstance());
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update("x".getBytes(StandardCharsets.UTF_8));
    EmptySignature.getInstance().updateDiskCacheKey(md);
    assertArrayEquals(digest("x"), md.digest());
  }

  @Test
  public void onceOnlySequenceIteratesOnceAndCollectsInOrder() {
    Sequence<String> once = SequenceBuildersKtKt.asSequence(Arrays.asList("a", "b", "c").iterator());
    // asSequence over an iterator can be walked once. toList drains it in order and returns a list
    // that rejects additions.
    List<String> all = IterablesKtKt.toList(once);
    assertEquals(Arrays.asList("a", "b", "c"), all);
    secondPassThrows(once);
    // Wrapping a sequence that is already once-only returns it unchanged rather than wrapping it
    // again.
    assertSame(once, SequenceBuildersKtKt.constrainOnce(once));
    try {
      all.add("d");
      fail("toList gave a writable list");
    } catch (UnsupportedOperationException expected) {
    }
    // A plain lambda sequence makes a fresh iterator on each call, so it can be listed repeatedly.
    // Once wrapped, toCollection appends after the existing "w" and hands back the same list.
    Sequence<String> plain = () -> Arrays.asList("x", "y").iterator();
    Sequence<String> wrapped = SequenceBuildersKtKt.constrainOnce(plain);
    List<String> dest = new ArrayList<>(Arrays.asList("w"));
    assertSame(dest, IterablesKtKt.toCollection(wrapped, dest));
    assertEquals(Arrays.asList("w", "x", "y"), dest);
    secondPassThrows(wrapped);
    assertEquals(Arrays.asList("x", "y"), IterablesKtKt.toList(plain));
    assertEquals(Arrays.asList("x", "y"), IterablesKtKt.toList(plain));
  }

  @Test
  public void timestampingListenerForwardsEventsAndRecordsReferenceTime() throws Exception {
    List<String> events = new ArrayList<>();
    PageListener delegate = new PageListener() {
      @Override
      public void onPageReferenced(Page page) {
        events.add("ref " + page.getName());
      }

      @Override
      public void onPageError(Page page, ErrorInfo error) {
        events.add("err " + page.getName() + " " + error.getMessage());
      }
    };
    MetadataStore store = new MetadataStore();
    TimestampingListener listener = new TimestampingListener(new Analytics(store), delegate);
    long before = System.currentTimeMillis();
    listener.onPageReferenced(new Page("home"));
    // The time written under lastReferencedTime must fall between the clock reads taken before and
    // after the call.
    long time = store.getMetadata("home").getLong("lastReferencedTime");
    assertTrue(time >= before && time <= System.currentTimeMillis());
    // An error is forwarded after the reference, in order, and leaves the stored time as it was.
    listener.onPageError(new Page("home"), new ErrorInfo("boom"));
    assertEquals(Arrays.asList("ref home", "err home boom"), events);
    assertEquals(time, store.getMetadata("home").getLong("lastReferencedTime"));
    // This store throws on every update. The reference must still reach the delegate, so the
    // listener does not let the store's failure stop the forwarding.
    MetadataStore failing = new MetadataStore() {
      @Override
      public synchronized void updateMetadata(String name, JSONObject values) throws JSONException {
        throw new JSONException("store down");
      }
    };
    new TimestampingListener(new Analytics(failing), delegate).onPageReferenced(new Page("other"));
    assertEquals("ref other", events.get(2));
  }

  /**
   * Asking a once-only sequence for a second iterator must throw IllegalStateException.
   */
  private static void secondPassThrows(Sequence<String> s) {
    try {
      s.iterator();
      fail("second pass allowed");
    } catch (IllegalStateException expected) {
    }
  }

  /**
   * Keys write their own bytes through updateDiskCacheKey. Anything else is hashed as its toString
   * in UTF-8, which is the form a key is expected to match.
   */
  private static byte[] digest(Object keyOrText) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    if (keyOrText instanceof ObjectKey) ((ObjectKey) keyOrText).updateDiskCacheKey(md);
    else md.update(keyOrText.toString().getBytes(StandardCharsets.UTF_8));
    return md.digest();
  }
}
