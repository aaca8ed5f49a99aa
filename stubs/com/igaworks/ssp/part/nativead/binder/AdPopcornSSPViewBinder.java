package com.igaworks.ssp.part.nativead.binder;

/** Stand-in for the AdPopcorn SSP SDK's binder of a native ad: the template view it draws into. */
public final class AdPopcornSSPViewBinder {
    public final int templateViewId;
    public final boolean useTemplate;

    private AdPopcornSSPViewBinder(Builder builder) {
        this.templateViewId = builder.templateViewId;
        this.useTemplate = builder.useTemplate;
    }

    public static final class Builder {
        private final int templateViewId;
        private boolean useTemplate;

        public Builder(int templateViewId) {
            this.templateViewId = templateViewId;
        }

        public Builder useTemplate(boolean useTemplate) {
            this.useTemplate = useTemplate;
            return this;
        }

        public AdPopcornSSPViewBinder build() {
            return new AdPopcornSSPViewBinder(this);
        }
    }
}
