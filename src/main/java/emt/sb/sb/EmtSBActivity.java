package emt.sb.sb;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Hosts three tabs, each running its own activity through an Intent; the order of addTab calls
 * sets the tab index.
 */
public class EmtSBActivity extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// R.layout.main must contain an AdView with id adView, or this cast and loadAd fail before
		// any tab is built.
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    
	    
	 // Create an Intent to launch an Activity for the tab (to be reused)
	    intent = new Intent().setClass(this, PageOneActivity.class);
	    // Initialize a TabSpec for each tab and add it to the TabHost
	    spec = tabHost.newTabSpec("artists").setIndicator("Page 1",
	                      res.getDrawable(R.drawable.pageonecont))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    // Do the same for the other tabs
	    intent = new Intent().setClass(this, PageTwoActivity.class);
	    // The tag passed to newTabSpec identifies the tab for lookup by tag; the indicator text is
	    // only the label shown.
	    spec = tabHost.newTabSpec("albums").setIndicator("Page 2",
	                      res.getDrawable(R.drawable.pagetwocont))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    intent = new Intent().setClass(this, PageThreeActivity.class);
	    spec = tabHost.newTabSpec("songs").setIndicator("Page 3",
	                      res.getDrawable(R.drawable.pagethreecont))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
	    
	    
	    
	    // Index 0 is the first tab added, the "artists" tab running PageOneActivity.
	    tabHost.setCurrentTab(0);
	}
}
