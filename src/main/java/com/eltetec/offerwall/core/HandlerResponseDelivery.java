/*
 * Carries out the queue's delivery step. Each response or error is wrapped in a DeliveryRunnable
 * and posted to the handler, where the request's own listener is called and the request is then
 * finished. Responses are marked delivered before posting; errors are not.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Hands parsed responses and errors to the requests on the thread of the given Handler (the main
 * thread for the SDK's queue), so listeners may touch views and LiveData directly.
 */
public class HandlerResponseDelivery implements ResponseDelivery {
    private final Executor responsePoster;

    public HandlerResponseDelivery(final Handler handler) {
        // Each execute posts to the handler's queue, so deliveries run in the order they were
        // posted.
        responsePoster = handler::post;
    }

    @Override
    public void deliverResponse(BaseRequest<?> request, Result<?> response) {
        deliverResponseThen(request, response, null);
    }

    @Override
    public void deliverResponseThen(BaseRequest<?> request, Result<?> response, Runnable runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        // The optional runnable runs after the listener, on the handler's thread.
        responsePoster.execute(new DeliveryRunnable(request, response, runnable));
    }

    @Override
    public void deliverError(BaseRequest<?> request, ApiException2 error) {
        request.addMarker("post-error");
        // Errors travel in the same runnable as a failed Result, so cancellation is checked the
        // same way for both.
        responsePoster.execute(new DeliveryRunnable(request, Result.error(error), null));
    }

    private static final class DeliveryRunnable implements Runnable {
        private final BaseRequest request;
        private final Result response;
        private final Runnable runnable;

        DeliveryRunnable(BaseRequest<?> request, Result<?> response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // Checked on the handler's thread, so a cancel made after posting still drops the
            // delivery, and the runnable then never runs.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response.value);
            } else {
                request.deliverError(response.error);
            }
            // A cached answer with a refresh behind it keeps the request open until the refresh.
            if (response.cancelled) {
                request.addMarker("intermediate-response");
            } else {
                request.finish("done");
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
