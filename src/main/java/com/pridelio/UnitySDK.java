/*
 * Wraps the static Unity Ads API in static helpers that share one listener and three static
 * fields. initUnityAds stores the caller's callback and registers the listener, so it must run
 * before any ad is shown. showAds records whether a rewarded ad was asked for and clears the
 * completion flag. While the ad plays, the listener records whether the video was watched to the
 * end. When the ad is hidden, the listener reports both flags through the stored callback. A later
 * showAds call overwrites the flags, so they describe only the most recent ad.
 */
package com.pridelio;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnitySDK {   
    /**
     * Set by initUnityAds and read when an ad closes; the listener calls it without a null check.
     */
    public static onCompletedUnityCallback _callback = null;
    /**
     * Copied from showAds so the value can be handed back in onHide.
     */
    static boolean _isReward = false;
    /**
     * Only onVideoCompleted sets this true, and only for a full view.
     */
    static boolean _isCompleted = false;
    public static void initUnityAds(Activity activity,String appID,onCompletedUnityCallback callback){
        _callback = callback;
        UnityAds.init(activity, appID, _unityListener);
        System.out.println("----------initUnityAds--------");
    }

    public static void setDebugMode(boolean isDebugMode){
        UnityAds.setDebugMode(isDebugMode); 
    }

    public static void setTestMode(boolean isTestMode){
        UnityAds.setTestMode(isTestMode);
    }

    public static boolean isCanShowUnity(){
        return UnityAds.canShow();
    }

    public static void showAds(boolean isReward){
        _isReward = isReward;
        // Cleared before each show so a completion from an earlier ad is not reported for this
        // one.
        _isCompleted = false;
        String zone = "video";
        if(isReward){
            zone = "rewardedVideo";
        }
        // If the zone cannot be set or no ad is ready, nothing is shown and onHide never fires, so
        // the caller gets no callback for this request.
        if(UnityAds.setZone(zone) && isCanShowUnity()){
            UnityAds.show();
        }else{
            System.out.println("----------Unity is not ready--------");
        }
    }
    /**
     * Lets the ads library present over the activity that is in front now.
     */
    public static void onResume(Activity activity){
        UnityAds.changeActivity(activity);
    }

    private static IUnityAdsListener _unityListener = new IUnityAdsListener() {
        @Override
        public void onFetchCompleted() {

        }

        @Override
        public void onFetchFailed() {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoCompleted(String placementId, boolean completedView) {
            // A skipped video does not count as completed.
            _isCompleted = completedView;
        }

        @Override
        public void onHide() {
            // Reports the reward flag chosen in showAds and the completion flag set by
            // onVideoCompleted.
            _callback.onHide(_isReward,_isCompleted);
        }       
    };

    public interface onCompletedUnityCallback{
        /**
         * Called once an ad closes; isCompleted is false when the video was skipped.
         */
        void onHide(boolean isReward,boolean isCompleted);
    }
}
