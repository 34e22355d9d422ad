// Stands in for the Fyber SDK: a banner size in dp.
package com.fyber.ads.banners;

/**
 * Sizes compare equal by width and height, so a built 320 by 50 size equals FIXED_SIZE_320_50.
 */
public class BannerSize {

    public static final BannerSize FIXED_SIZE_320_50 = new BannerSize(320, 50);

    private final int width;
    private final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BannerSize && ((BannerSize) other).width == width && ((BannerSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    public static class Builder {
        private int width;
        private int height;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        public BannerSize build() {
            return new BannerSize(width, height);
        }
    }
}
