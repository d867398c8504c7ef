/*
 * Runs MirthDiskCache through its public operations and its size trimming. Each test opens a fresh
 * cache named mirth_test_cache on the Robolectric application through OpenCacheJob and closes it
 * afterwards. Writes and stats pass through a worker, so the helpers make blocking checkEntry
 * calls before they assert. They also sleep between writes so that entries get distinct timestamps
 * and the oldest-first trim order stays fixed. The trim tests set maxSize directly and read
 * trimRound, which rises with each trim and is back at 0 after a write that fits.
 */
package com.google.geo.render.mirth.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The library needs only a Context, not the app's own Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirthDiskCacheTest {
  private MirthDiskCache cache;

  @Before
  public void open() {
    cache = new MirthDiskCache("mirth_test_cache");
    // The open must succeed before any test body runs, and get() yields the job's result.
    assertTrue(new OpenCacheJob(cache, RuntimeEnvironment.getApplication()).get());
  }

  @After
  public void close() {
    cache.close();
  }

  @Test
  public void cacheSurface() {
    cache.writeEntry("a", new byte[] {1, 2, 3});
    cache.writeEntry("b", new byte[] {4, 5});
    assertArrayEquals(new byte[] {1, 2, 3}, cache.readEntry("a"));
    assertNull(cache.readEntry("x"));
    assertTrue(cache.checkEntry("b").exists);
    assertFalse(cache.checkEntry("x").exists);
    // One info comes back per key, in the order the keys were given, misses included.
    MirthDiskCacheEntryInfo[] infos = cache.checkEntries(new String[] {"a", "x", "b"});
    assertTrue(infos[0].exists && !infos[1].exists && infos[2].exists);
    assertTrue(cache.touchEntry("a"));
    cache.removeEntry("b");
    assertFalse(cache.checkEntry("b").exists);
    // After removing b only a remains: 1 entry of 3 bytes.
    assertStats(1, 3);
    cache.clear();
    assertFalse(cache.checkEntry("a").exists);
    assertStats(0, 0);
    cache.close();
    // After close, reads answer null instead of throwing.
    assertNull(cache.readEntry("a"));
  }

  @Test
  public void trimsOldestPastMaxSizeAndReplacedKeyKeepsCount() throws Exception {
    cache.maxSize = 100;
    write("k1", 40);
    write("k2", 40);
    // 120 > 100: 40 / 40 + 1 + trimSizes[0] = 2 oldest go.
    write("k3", 40);
    assertFalse(cache.checkEntry("k1").exists || cache.checkEntry("k2").exists);
    // Only k3 is left, at 1 entry and 40 bytes, after a single trim round.
    assertStats(1, 40);
    assertEquals(1, cache.trimRound);
    // 140 > 100 again: 100 / 70 + 1 + trimSizes[1] = 3, of only 2 entries.
    write("k4", 100);
    assertFalse(cache.checkEntry("k3").exists || cache.checkEntry("k4").exists);
    // k3 and k4 are both gone, so the cache is empty.
    assertStats(0, 0);
    assertEquals(2, cache.trimRound);
    // Rewriting k5 replaces it instead of adding a second entry: the count stays 1, the size
    // becomes the new 20 bytes, and with no trim the round counter is back at 0.
    write("k5", 10);
    write("k5", 20);
    assertStats(1, 20);
    assertEquals(0, cache.trimRound);
  }

  @Test
  public void shrinkingReplaceOverMaxSizeTrimsOnlyTheOldest() throws Exception {
    // Written first, big is the oldest entry until it is rewritten below.
    write("big", 100);
    for (int i = 0; i < 10; i++) {
      write("small" + i, 1);
    }
    // The limit is lowered after the writes, so nothing is trimmed until the next write.
    cache.maxSize = 50;
    // 70 > 50 after the replace: a shrink trims 0 + 1 + trimSizes[0] = 1 entry, not all of them.
    write("big", 60);
    assertFalse(cache.checkEntry("small0").exists);
    assertTrue(cache.checkEntry("big").exists && cache.checkEntry("small1").exists);
    // What is left is big at 60 bytes and small1 to small9 at 1 byte each, giving 10 entries and
    // 69 bytes.
    assertStats(10, 69);
  }

  /**
   * Writes size zero-filled bytes under key and waits for the write and for any trim it queued.
   */
  private void write(String key, int size) throws InterruptedException {
    cache.writeEntry(key, new byte[size]);
    // The first blocking call waits for the write, which may queue a trim; the second for that.
    cache.checkEntry("");
    cache.checkEntry("");
    // Distinct timestamps keep the trim order fixed.
    Thread.sleep(2);
  }

  private void assertStats(long count, long totalSize) {
    // Stats only reflect jobs that have already run, so a blocking call comes first.
    cache.checkEntry("");
    MirthDiskCache.Stats stats = cache.getStats();
    assertEquals(count, stats.mCount);
    assertEquals(totalSize, stats.mTotalSize);
  }
}
