/*
 * Builds a TranslateAnimation through a nested Builder: the builder collects the start and end
 * type and value for both axes plus fill-after, duration and start offset, and build hands them to
 * the private constructor. All four types default to RELATIVE_TO_SELF and all four values to 0, so
 * a builder with no setters called yields an animation that does not move the view.
 */
package com.soltetia.cartoon.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BgMoveAnim extends TranslateAnimation {

    /**
     * Private so instances come only from Builder.build; the eight positional values go to the
     * superclass, then the three timing settings are applied.
     */
    private BgMoveAnim(Builder builder) {
        super(builder.fromXType
                , builder.fromXValue
                , builder.toXType
                , builder.toXValue
                , builder.fromYType
                , builder.fromYValue
                , builder.toYType
                , builder.toYValue);
        setFillAfter(builder.fillAfter);
        setDuration(builder.duration);
        setStartOffset(builder.startOffset);

    }

    /**
     * Each setter returns this for chaining. For example, new Builder(true, 300,
     * 0).setToXValue(1f).build() moves the view right by its own full width over 300 ms and keeps
     * it there, because with RELATIVE_TO_SELF a value of 1f means 100% of the view's width.
     */
    public static class Builder {
        /**
         * 开始 X 轴属性
         */
        private int fromXType = Animation.RELATIVE_TO_SELF;
        private float fromXValue = 0.0f;
        /**
         * 结束 X 轴属性
         */
        private int toXType = Animation.RELATIVE_TO_SELF;
        private float toXValue = 0.0f;
        /**
         * 开始 Y 轴属性
         */
        private int fromYType = Animation.RELATIVE_TO_SELF;
        private float fromYValue = 0.0f;
        /**
         * 结束 Y 轴属性
         */
        private int toYType = Animation.RELATIVE_TO_SELF;
        private float toYValue = 0.0f;

        /**
         * 动画结束后是否保持状态
         */
        private boolean fillAfter;
        /**
         * 动画执行时间
         */
        private long duration;
        /**
         * 延迟执行时间
         */
        private long startOffset;

        /**
         * Timing settings are required up front; setFillAfter, setDuration and setStartOffset can
         * still override them before build.
         */
        public Builder(boolean fillAfter, long duration, long startOffset) {
            this.fillAfter = fillAfter;
            this.duration = duration;
            this.startOffset = startOffset;
        }

        public Builder setFromXType(int fromXType) {
            this.fromXType = fromXType;
            return this;
        }

        public Builder setFromXValue(float fromXValue) {
            this.fromXValue = fromXValue;
            return this;
        }

        public Builder setToXType(int toXType) {
            this.toXType = toXType;
            return this;
        }

        public Builder setToXValue(float toXValue) {
            this.toXValue = toXValue;
            return this;
        }

        public Builder setFromYType(int fromYType) {
            this.fromYType = fromYType;
            return this;
        }

        public Builder setFromYValue(float fromYValue) {
            this.fromYValue = fromYValue;
            return this;
        }

        public Builder setToYType(int toYType) {
            this.toYType = toYType;
            return this;
        }

        public Builder setToYValue(float toYValue) {
            this.toYValue = toYValue;
            return this;
        }

        public Builder setFillAfter(boolean fillAfter) {
            this.fillAfter = fillAfter;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStartOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        /**
         * Each call creates a new animation from the builder's current values, so one builder can
         * produce several.
         */
        public BgMoveAnim build() {
            return new BgMoveAnim(this);
        }
    }

}
