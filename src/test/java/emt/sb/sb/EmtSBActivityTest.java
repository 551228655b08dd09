/*
 * Launches the app the way the host does and checks the launcher screen: a banner view plus three
 * tabs, each with its label, icon and page, with the first tab selected. The launch and start
 * helpers turn an intent into a running activity by loading its component class and driving it
 * through Robolectric's lifecycle. PageTest reuses them to open each tab's page.
 */
package emt.sb.sb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class EmtSBActivityTest {

	@Test
	public void launchShowsBannerAndThreeTabsWithPageOneCurrent() throws Exception {
		EmtSBActivity activity = launch();
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		TabHost tabHost = activity.getTabHost();
		assertTab(tabHost, "artists", "Page 1", R.drawable.pageonecont, PageOneActivity.class);
		assertTab(tabHost, "albums", "Page 2", R.drawable.pagetwocont, PageTwoActivity.class);
		assertTab(tabHost, "songs", "Page 3", R.drawable.pagethreecont, PageThreeActivity.class);
		assertEquals(0, tabHost.getCurrentTab());
		assertEquals("artists", tabHost.getCurrentTabTag());
	}

	/** Starts the app as the host does: the manifest's launcher, through its launch intent. */
	static EmtSBActivity launch() throws ClassNotFoundException {
		// The package manager picks the activity from the manifest's launcher entry. The cast
		// throws ClassCastException if that activity is not EmtSBActivity.
		return (EmtSBActivity) start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("emt.sb.sb"));
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		// Class.forName throws ClassNotFoundException for a class missing from the test classpath,
		// and asSubclass throws ClassCastException if the component is not an Activity.
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views and
		// tabs exist before get() returns it.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void assertTab(TabHost tabHost, String tag, String label, int icon, Class<?> page) {
		ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag(tag));
		assertEquals(label, spec.getIndicatorLabel());
		// The icon is matched by the resource id it was created from, not by how it looks.
		assertEquals(icon, shadowOf(spec.getIndicatorIcon()).getCreatedFromResId());
		assertEquals(page.getName(), spec.getContentAsIntent().getComponent().getClassName());
	}
}
