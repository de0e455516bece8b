// Stand-in for the Pangle/CSJ ad SDK's request description (com.bytedance.sdk.openadsdk.AdSlot):
// the stand-in reads the code id, the ad count and the sizes to build its placeholders.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final boolean supportDeepLink;
    private final int adCount;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final int orientation;
    private final TTAdLoadType adLoadType;
    private final String rewardName;
    private final int rewardAmount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        adCount = b.adCount;
        expressViewWidth = b.expressViewWidth;
        expressViewHeight = b.expressViewHeight;
        imgAcceptedWidth = b.imgAcceptedWidth;
        imgAcceptedHeight = b.imgAcceptedHeight;
        orientation = b.orientation;
        adLoadType = b.adLoadType;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Width in dp, 0 when not given. */
    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    /** Height in dp, 0 when not given. */
    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    /** Width in px, 0 when not given. */
    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    /** Height in px, 0 when not given. */
    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public TTAdLoadType getAdLoadType() {
        return adLoadType;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static final class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private int orientation = TTAdConstant.VERTICAL;
        private TTAdLoadType adLoadType = TTAdLoadType.LOAD;
        private String rewardName = "";
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressViewWidth = widthDp;
            this.expressViewHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            this.imgAcceptedWidth = widthPx;
            this.imgAcceptedHeight = heightPx;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        /** Reported back by a reward ad's onRewardVerify. */
        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /** Reported back by a reward ad's onRewardVerify. */
        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
