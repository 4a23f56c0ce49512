/*
 * Holds a caller's Runnable across an interstitial ad and chooses when it runs according to
 * getTrigger(). show runs it at once for ON_ENTER or ON_EXIT, or when canShow is false. Otherwise
 * it waits for onAdClosed (ON_PAUSE or ON_FINISH) or onAdFailed (ON_FINISH only). Each release
 * also refreshes the banner.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	private Runnable pendingAction;
	
	static AudioItem pendingItem = null;
	static AudioServiceReceiver audioReceiver = null;
	static boolean playbackPending = false;
	static Context appContext = null;
	boolean enabled = true;
	
	/**
	 * Clearing the action after running it means it runs at most once per show call, even when
	 * show and a later callback both call this.
	 */
	private void runPending() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}
	
	protected abstract void prepare();
	protected abstract int getTrigger();
	protected abstract boolean isReady();
	protected abstract boolean canShow();
	protected abstract boolean showAd(Activity activity);
	protected void onDismissed() {
		// do nothing
	}

	protected final void onAdClosed() {
		if (getTrigger() == AdTrigger.ON_PAUSE || getTrigger() == AdTrigger.ON_FINISH) {
			runPending();
		}
		
		AdBannerLoader.refresh();
	}
	protected final void onAdFailed() {
		// Only ON_FINISH releases the action on failure; with ON_PAUSE the action stays stored
		// after a failed ad.
		if (getTrigger() == AdTrigger.ON_FINISH) {
			runPending();
		}
		
		AdBannerLoader.refresh();
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		if (intent == null) return;
			
			final String action = intent.getAction();
			if (! ("".equals(action)) ) return;
			
			final String state = intent.getStringExtra("");
			switch (AudioPlayer.PlaybackState.valueOf(state)) {
			case Paused:
				if (playbackPending) {
			    	pendingItem = intent.getParcelableExtra("");
			    	playbackPending = false;
				}
				
				break;
			default:
				break;
			}
    	}
    };

	public final boolean show(Runnable run) {
		pendingAction = run;

		if (getTrigger() == AdTrigger.ON_ENTER) {
			runPending();
			AdBannerLoader.refresh();
		}
		
		boolean readyToShow = canShow();
		// For ON_ENTER the action has already run, so this call only refreshes the banner again.
		if (!readyToShow || getTrigger() == AdTrigger.ON_EXIT) {
			runPending();
			AdBannerLoader.refresh();
		}
		
		return readyToShow;
	}
}
