/*
 * Runs a background loop that blocks on the shared request queue and handles one request at a
 * time: the network handler fetches it, the request parses the answer, the cache is written when
 * allowed, and delivery carries the result or the error back. The cache is written only when
 * shouldCache is true and the parsed result's successListener is non-null. quit() sets a volatile
 * flag and then interrupts. The loop exits only when it sees both, so an interrupt without quit
 * just goes back to take().
 */
package com.eltetec.offerwall.core;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * One of the queue's network threads: takes requests off the network queue, runs them through the
 * network, parses the answer, stores it in the cache when the request allows, and hands the result
 * or the error to the delivery.
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue<BaseRequest<?>> queue;
    private final OfferRequestHandler network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<BaseRequest<?>> queue, OfferRequestHandler network, Cache cache,
                             ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * The flag must be set before interrupt(). run() reads it only after take() is interrupted,
     * and an interrupt while the flag is still false is swallowed and the loop goes on.
     */
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                processRequest(queue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    // Puts back the interrupt status that the thrown InterruptedException cleared,
                    // for anything that checks the thread after run returns.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void processRequest(BaseRequest<?> request) {
        try {
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                return;
            }
            NetworkResponse networkResponse = network.execute(request);
            request.addMarker("network-http-complete");
            // A 304 for a response already delivered from the cache needs no second delivery.
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            Result<?> response = request.parseNetworkResponse(networkResponse);
            request.addMarker("network-parse-complete");
            if (request.shouldCache() && response.successListener != null) {
                cache.put(request.getCacheKey(), response.successListener);
                request.addMarker("network-cache-written");
            }
            // The request is marked before delivery, so a later 304 for the same request meets the
            // hasHadResponseDelivered check above and finishes without a second delivery.
            request.markDelivered();
            delivery.deliverResponse(request, response);
        } catch (ApiException2 error) {
            delivery.deliverError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            VolleyLog.e(e, "Unhandled exception %s", e.toString());
            delivery.deliverError(request, new ApiException2(e));
        }
    }
}
