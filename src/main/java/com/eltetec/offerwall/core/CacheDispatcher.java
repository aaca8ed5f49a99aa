/*
 * Runs as its own thread. run initializes the cache on that thread, then loops taking requests
 * from cacheQueue, and each is either delivered through ResponseDelivery or put on networkQueue. A
 * request's cache entry is attached before it moves to the network queue, so the network side can
 * see a stale entry. quit sets the flag before interrupting, which lets the loop tell a shutdown
 * from a stray interrupt.
 */
package com.eltetec.offerwall.core;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * The queue's cache thread: answers a request from the cache when a fresh entry is there and hands
 * it to the network queue otherwise. A soft-expired entry is delivered at once and refreshed from
 * the network behind it.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<BaseRequest<?>> cacheQueue;
    private final BlockingQueue<BaseRequest<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit = false;

    public CacheDispatcher(BlockingQueue<BaseRequest<?>> cacheQueue, BlockingQueue<BaseRequest<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps cache work from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Runs on this thread before the first take, so cache setup stays off the thread that
        // started the dispatcher.
        cache.initialize();
        while (true) {
            try {
                processRequest(cacheQueue.take());
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the loop keeps taking.
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void processRequest(final BaseRequest<?> request) throws InterruptedException {
        request.addMarker("cache-queue-take");
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        Cache.Entry entry = cache.get(request.getCacheKey());
        if (entry == null || entry.isExpired()) {
            // The expired entry is still attached (null when there is none) before the request
            // goes to the network queue.
            request.setCacheEntry(entry);
            networkQueue.put(request);
            return;
        }
        Result<?> response = request.parseNetworkResponse(
                new NetworkResponse(200, entry.data, false, 0, entry.allResponseHeaders));
        if (!response.isSuccess()) {
            // A cached entry whose data no longer parses is invalidated and fetched again with no
            // entry attached.
            cache.invalidate(request.getCacheKey(), true);
            request.setCacheEntry(null);
            networkQueue.put(request);
            return;
        }
        if (!entry.isSoftExpired()) {
            delivery.deliverResponse(request, response);
            return;
        }
        request.setCacheEntry(entry);
        // Marks the cached answer as one that a fresher one follows, so the request stays open.
        response.cancelled = true;
        delivery.deliverResponseThen(request, response, () -> {
            try {
                networkQueue.put(request);
            } catch (InterruptedException e) {
                // The runnable cannot throw checked exceptions, so an interrupt during the put
                // only restores the thread's interrupt flag.
                Thread.currentThread().interrupt();
            }
        });
    }
}
