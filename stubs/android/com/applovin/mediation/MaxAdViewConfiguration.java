/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * How a banner view sizes itself.
 */
package com.applovin.mediation;

public final class MaxAdViewConfiguration {
    public enum AdaptiveType {
        ANCHORED, INLINE
    }

    private final AdaptiveType adaptiveType;
    private final int inlineMaximumHeight;

    private MaxAdViewConfiguration(Builder b) {
        this.adaptiveType = b.adaptiveType;
        this.inlineMaximumHeight = b.inlineMaximumHeight;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AdaptiveType adaptiveType = AdaptiveType.ANCHORED;
        private int inlineMaximumHeight;

        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            this.adaptiveType = adaptiveType;
            return this;
        }

        public Builder setInlineMaximumHeight(int heightDp) {
            this.inlineMaximumHeight = heightDp;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(this);
        }
    }
}
