/*
 * Tracks requests and feeds them to worker threads. add records a request, gives it an increasing
 * sequence number and puts it on the cache queue or the network queue. start launches one
 * CacheDispatcher and threadPoolSize NetworkDispatchers, which share those queues, the cache and
 * the delivery object. finish drops a request from the tracked set and tells the listeners.
 * Requests may be added before start, but only the dispatchers that start creates are given the
 * queues.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

	/**
	 * Number of network dispatcher threads used when the caller gives none.
	 */
	private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

	private CacheDispatcher cacheDispatcher;
	/**
	 * Starts at 0, so the first added request gets sequence 1, the next 2, and so on.
	 */
	final private AtomicInteger sequenceGenerator;
	/**
	 * Holds each request from add until finish; guarded by locking on the set itself.
	 */
	final private Set<BaseRequest<?>> currentRequests;
	final private PriorityBlockingQueue<BaseRequest<?>> cacheQueue;
	final private PriorityBlockingQueue<BaseRequest<?>> networkQueue;
	final private NetworkDispatcher[] networkDispatchers;
	final private List<EventListener> eventListeners;
	final private List<FinishedListener> finishedListeners;
	final private Cache cache;
	final private OfferRequestHandler network;
	final private ResponseDelivery responseDelivery;

	public RequestQueue(final Cache cache, final OfferRequestHandler network) {
		this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
	}

	public RequestQueue(final Cache cache, final OfferRequestHandler network, final int threadPoolSize) {
		// Responses are delivered through a handler bound to the main looper.
		this(cache, network, threadPoolSize, new HandlerResponseDelivery(new Handler(Looper.getMainLooper())));
	}

	public RequestQueue(final Cache cache, final OfferRequestHandler network, final int threadPoolSize, final ResponseDelivery delivery) {
		sequenceGenerator = new AtomicInteger();
		currentRequests = new HashSet<>();
		cacheQueue = new PriorityBlockingQueue<>();
		networkQueue = new PriorityBlockingQueue<>();
		eventListeners = new ArrayList<>();
		finishedListeners = new ArrayList<>();
		this.cache = cache;
		this.network = network;
		// Slots stay null until start fills them, which is why stop checks each one.
		this.networkDispatchers = new NetworkDispatcher[threadPoolSize];
		this.responseDelivery = delivery;
	}

	public Cache getCache() {
		return this.cache;
	}

	public void addEventListener(final EventListener listener) {
		synchronized(this.eventListeners) {
			this.eventListeners.add(listener);
			return;
		}
	}

	public void notifyEvent(final BaseRequest<?> request, final int event) {
		synchronized(this.eventListeners) {
			// Listeners run on the caller's thread while the list lock is held.
			for (EventListener listener : this.eventListeners) {
				listener.onEvent(request, event);
			}
		}
	}

	public ResponseDelivery getResponseDelivery() {
		return this.responseDelivery;
	}

	public void start() {
		// Stopping first keeps a second start from leaving the earlier dispatchers running.
		this.stop();
		this.cacheDispatcher = new CacheDispatcher(this.cacheQueue, this.networkQueue, this.cache, this.responseDelivery);
		this.cacheDispatcher.start();

		for(int i = 0; i < this.networkDispatchers.length; ++i) {
			NetworkDispatcher networkDispatcher = new NetworkDispatcher(this.networkQueue, this.network, this.cache, this.responseDelivery);
			this.networkDispatchers[i] = networkDispatcher;
			networkDispatcher.start();
		}
	}

	public void stop() {
		if (this.cacheDispatcher != null) {
			this.cacheDispatcher.quit();
		}

		for (NetworkDispatcher networkDispatcher : this.networkDispatchers) {
			if (networkDispatcher != null) {
				networkDispatcher.quit();
			}
		}
	}

	public int getSequenceNumber() {
		return this.sequenceGenerator.incrementAndGet();
	}

	public void cancelAll(final Object tag) {
		if (tag == null) {
			throw new IllegalArgumentException("Cannot cancelAll with a null tag");
		} else {
			this.cancelMatching(new RequestFilter() {
				@Override
				public boolean apply(BaseRequest<?> request) {
					// Compares by identity, so an equal but distinct tag object does not match.
					return request.getTag() == tag;
				}
			});
		}
	}

	public void removeEventListener(final EventListener listener) {
		synchronized(this.eventListeners) {
			this.eventListeners.remove(listener);
		}
	}

	public void cancelMatching(final RequestFilter filter) {
		synchronized(this.currentRequests) {
			// Only marks matching requests as cancelled; they stay in the set until finish removes
			// them.
			for (BaseRequest<?> request : this.currentRequests) {
				if (filter.apply(request)) {
					request.cancel();
				}
			}
		}
	}

	public <T> BaseRequest<T> add(final BaseRequest<T> request) {
		request.setRequestQueue(this);
		synchronized(this.currentRequests) {
			// The request is tracked before it is queued, so cancelAll can reach it even before a
			// dispatcher takes it.
			this.currentRequests.add(request);
		}

		request.setSequence(this.getSequenceNumber());
		request.addMarker("add-to-queue");
		// Event 0 is ADDED in RequestEvent.
		this.notifyEvent(request, 0);
		this.enqueue(request);
		return request;
	}

	public <T> void enqueue(final BaseRequest<T> request) {
		// Requests that skip the cache go straight to the network queue.
		if (!request.shouldCache()) {
			this.addToNetworkQueue(request);
		} else {
			this.cacheQueue.add(request);
		}

	}

	public <T> void addToNetworkQueue(final BaseRequest<T> request) {
		this.networkQueue.add(request);
	}

	public <T> void finish(final BaseRequest<T> request) {
		synchronized(this.currentRequests) {
			this.currentRequests.remove(request);
		}

		synchronized(this.finishedListeners) {
			// Finished listeners are called while the list lock is held, on the thread that called
			// finish.
			for (FinishedListener listener : this.finishedListeners) {
				listener.onFinished(request);
			}
		}

		// Event 5 is FINISHED and is raised after the finished listeners have run.
		this.notifyEvent(request, 5);
	}

	@Deprecated
	public <T> void removeFinishedListener(final FinishedListener<T> listener) {
		synchronized(this.finishedListeners) {
			this.finishedListeners.remove(listener);
		}
	}

	@Deprecated
	public <T> void addFinishedListener(final FinishedListener<T> listener) {
		synchronized(this.finishedListeners) {
			this.finishedListeners.add(listener);
		}
	}

	public interface RequestFilter {
		boolean apply(BaseRequest<?> request);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface RequestEvent {
		int ADDED = 0;
		int SENT_FOR_CACHE = 1;
		int RESPONSE_FROM_CACHE = 2;
		int SENT_FOR_NETWORK = 3;
		int RESPONSE_RECEIVED = 4;
		int FINISHED = 5;
	}

	@Deprecated
	public interface FinishedListener<T> {
		void onFinished(BaseRequest<T> request);
	}

	public interface EventListener {
		void onEvent(BaseRequest<?> request, int event);
	}
}
