package app.ads;

/** Platform hooks for advertising and screen metrics. */
public interface AdController {
        public void showBanner(boolean visible);
        public void showInterstitialAd();
        public void loadRewardedVideo();
        public void showRewardedVideo();

        /**
         * Zero is not ruled out here; GameServices itself falls back to 0 only when no
         * controller is set.
         */
        public int getScreenHeightInDP();
}
