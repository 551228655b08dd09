/*
 * Runs once per tab. Each run opens that tab's page from the tab's content intent and checks the
 * page's 33 sound buttons: tapping plays a clip and long-pressing opens a dialog for setting it as
 * a tone. Each parameter row gives the tab tag, the number of its first button, the first and last
 * labels and the raw clip name. Buttons are found by the name "button" + n, so the pages cover
 * 1..33, 34..66 and 67..99. Each CHOICES row links a dialog button to the system setting it should
 * fill, the media row flag it should raise and the toast it shows. Results are checked through the
 * copied file, a media store query on its path, and the settings.
 */
package emt.sb.sb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Each page, started from its tab's intent as the launcher builds it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageTest {

	/**
	 * The tab tag names each run.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> pages() {
		// The first-button numbers step by 33, so the three pages' button ranges never overlap.
		return Arrays.asList(new Object[][] {
				{ "artists", 1, "Deep Fry", "We thugging Meat", "a_deep_fry" },
				{ "albums", 34, "A Good Idea", "Ohhh Yeahh", "epic_meal_time_with_a_good_idea" },
				{ "songs", 67, "Ohh Gurl", "Want Some Of These Nuts", "ohhh_gurllll" } });
	}

	/** The dialog's choices: button, setting that gets the tone, row flag, toast. */
	private static final Object[][] CHOICES = {
			{ R.id.dialog_button_ringer, Settings.System.RINGTONE, "is_ringtone", "Ringer Set" },
			{ R.id.dialog_button_not, Settings.System.NOTIFICATION_SOUND, "is_notification", "Notfication Tone Set" },
			{ R.id.dialog_button_alarm, Settings.System.ALARM_ALERT, "is_alarm", "Alarm Tone Set" } };

	private final String tag;
	private final int firstButton;
	private final String firstLabel;
	private final String lastLabel;
	private final String rawName;
	/**
	 * Set afresh before every test, so no test sees another test's page.
	 */
	private Activity page;

	public PageTest(String tag, int firstButton, String firstLabel, String lastLabel, String rawName) {
		this.tag = tag;
		this.firstButton = firstButton;
		this.firstLabel = firstLabel;
		this.lastLabel = lastLabel;
		this.rawName = rawName;
	}

	@Before
	public void startPage() throws Exception {
		// Registered before the launch, so the page's content resolver reaches this media store. A
		// test can register another provider under "media" later to replace it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ShadowTabHost tabs = shadowOf(EmtSBActivityTest.launch().getTabHost());
		// Starting from the tab spec's own intent gives the page the same component and extras it
		// gets inside the tab.
		page = EmtSBActivityTest.start(shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent());
	}

	private Button button(int n) {
		// getIdentifier returns 0 when no id is named "button" + n.
		return (Button) page.findViewById(
				page.getResources().getIdentifier("button" + n, "id", page.getPackageName()));
	}

	private int rawId() {
		return page.getResources().getIdentifier(rawName, "raw", page.getPackageName());
	}

	/**
	 * The expected copy location, e.g. androidsb/emt.sb.sb/a_deep_fry.mp3 under external storage
	 * for the artists page.
	 */
	private File copy() {
		return new File(Environment.getExternalStorageDirectory(),
				"androidsb/emt.sb.sb/" + rawName + ".mp3");
	}

	private Dialog longPressFirst() {
		assertTrue(button(firstButton).performLongClick());
		return ShadowDialog.getLatestDialog();
	}

	private String setting(String name) {
		return Settings.System.getString(page.getContentResolver(), name);
	}

	private Cursor rowsForCopy() {
		String path = copy().getAbsolutePath();
		// Queries the content URI the media store gives for this path and selects rows whose _data
		// equals the absolute path.
		return page.getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(path),
				null, "_data=?", new String[] { path }, null);
	}

	@Test
	public void browseShowsThirtyThreeLabelledButtonsInPortrait() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
		List<String> labels = new ArrayList<String>();
		for (int n = firstButton; n < firstButton + 33; n++) {
			assertTrue(button(n).isShown());
			labels.add(button(n).getText().toString());
		}
		assertEquals(firstLabel, labels.get(0));
		assertEquals(lastLabel, labels.get(32));
		// Counting distinct non-empty labels gives 33 only if every label is filled and no two
		// repeat.
		assertEquals(33, labels.stream().distinct().filter(l -> !l.isEmpty()).count());
	}

	@Test
	public void tapPlaysIgnoresTapsWhilePlayingAndPlaysAgainAfterCompletion() {
		// The shadow player only prepares sources it has info for. This registers the clip's
		// resource URI by numeric id with a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://emt.sb.sb/" + rawId()),
				new MediaInfo(500, 0));
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records every player created, so the list size shows whether a tap built a new player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		button(firstButton).performClick();
		assertEquals(1, players.size());
		assertTrue(shadowOf(players.get(0)).isReallyPlaying());

		// A second tap on the same button, or a tap on another button, while the clip plays must
		// not create a player.
		button(firstButton).performClick();
		button(firstButton + 1).performClick();
		assertEquals(1, players.size());

		// Idling 600 ms runs past the 500 ms clip, and the page is expected to release the player
		// on completion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		button(firstButton).performClick();
		assertEquals(2, players.size());
		assertTrue(shadowOf(players.get(1)).isReallyPlaying());
	}

	@Test
	public void longPressOpensChooserAndExitChangesNothing() {
		Dialog dialog = longPressFirst();
		assertTrue(dialog.isShowing());
		assertEquals("Choose Option!", shadowOf(dialog).getTitle());
		dialog.findViewById(R.id.dialog_button_exit).performClick();
		assertFalse(dialog.isShowing());
		// Exit must leave the clip uncopied and all three settings unset.
		assertFalse(copy().exists());
		for (Object[] choice : CHOICES) {
			assertNull(setting((String) choice[1]));
		}
	}

	@Test
	public void eachChoiceCopiesClipRegistersItAndMakesItTheDefault() throws Exception {
		byte[] clip;
		// The packaged clip, used to check the copy byte for byte.
		try (InputStream in = page.getResources().openRawResource(rawId())) {
			clip = in.readAllBytes();
		}
		// The choices run in turn on the same clip, so later rounds find the earlier copy and row.
		for (Object[] choice : CHOICES) {
			Dialog dialog = longPressFirst();
			dialog.findViewById((Integer) choice[0]).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(choice[3], ShadowToast.getTextOfLatestToast());
			assertArrayEquals(clip, Files.readAllBytes(copy().toPath()));
			try (Cursor rows = rowsForCopy()) {
				// Setting the same clip again replaces its row: one row, flagged as the latest choice.
				assertEquals(1, rows.getCount());
				rows.moveToFirst();
				assertEquals(1, rows.getInt(rows.getColumnIndexOrThrow((String) choice[2])));
				assertEquals(firstLabel, rows.getString(rows.getColumnIndexOrThrow("title")));
				String id = rows.getString(rows.getColumnIndexOrThrow("_id"));
				// The setting must point at this row's id. The .* allows any volume segment
				// between media and audio.
				assertTrue(setting((String) choice[1]).matches("content://media/.*/audio/media/" + id));
			}
		}
	}

	@Test
	public void failedCopyFallsBackToThePackagedClipForRingtoneAndAlarmOnly() throws Exception {
		// A plain file named androidsb stops the directory from being created, so the copy fails.
		File blocker = new File(Environment.getExternalStorageDirectory(), "androidsb");
		assertTrue(blocker.createNewFile());
		chooseEachAndAssertFallback();
		assertFalse(copy().exists());
	}

	@Test
	public void refusedMediaStoreInsertFallsBackTheSameWay() throws Exception {
		// The host's own media store, which refuses the _data column.
		Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
		// With this provider the copy is written but the row insert is refused.
		chooseEachAndAssertFallback();
		assertTrue(copy().exists());
	}

	private void chooseEachAndAssertFallback() {
		// The fallback names the packaged clip by its raw resource name, not by numeric id.
		String packaged = "android.resource://emt.sb.sb/raw/" + rawName;
		for (Object[] choice : CHOICES) {
			longPressFirst().findViewById((Integer) choice[0]).performClick();
			assertEquals(choice[3], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(packaged, setting(Settings.System.RINGTONE));
		// The notification choice still shows its toast but leaves its setting unset.
		assertNull(setting(Settings.System.NOTIFICATION_SOUND));
		assertEquals(packaged, setting(Settings.System.ALARM_ALERT));
	}
}
