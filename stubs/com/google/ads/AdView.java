/*
 * Stand-in for the ad service's banner view: the service is not rebuilt here. It inflates from a
 * layout as a plain empty View and loads nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad service to ask: the banner stays empty. */
	public void loadAd(AdRequest request) {
	}
}
