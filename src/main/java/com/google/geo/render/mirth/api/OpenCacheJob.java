package com.google.geo.render.mirth.api;

import android.content.Context;

// This class is an asynchronous job that opens a disk cache when called.
class OpenCacheJob extends MirthDiskCache.SubmitJob<Boolean> {
  private MirthDiskCache cache;
  private Context context;

  @Override
  public synchronized Boolean call() throws InterruptedException {
    // The job is submitted before the constructor below has set the fields, so wait for them.
    while (cache == null) {
      wait();
    }
    // Runs on the cache's worker thread, so the open is ordered with every other job.
    return MirthDiskCache.openCache(cache, context);
  }

  protected OpenCacheJob(MirthDiskCache caller_cache, Context caller_context) {
    // The qualified super call binds the job to this cache's executor and submits it.
    caller_cache.super();
    synchronized (this) {
      cache = caller_cache;
      context = caller_context;
      notifyAll();
    }
  }
}
