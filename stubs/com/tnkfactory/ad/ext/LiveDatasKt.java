package com.tnkfactory.ad.ext;

import androidx.lifecycle.MediatorLiveData;

/** Stand-in for the TNK ad SDK's LiveData helpers: a source's value handed on to the mediator that merges it. */
public final class LiveDatasKt {
    private LiveDatasKt() {
    }

    @SuppressWarnings("unchecked")
    public static void a(MediatorLiveData mediator, Object value) {
        mediator.setValue(value);
    }
}
