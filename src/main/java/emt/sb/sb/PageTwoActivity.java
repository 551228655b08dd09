/*
 * Shows a portrait screen of sound buttons, each tied to a raw audio resource: a tap plays the
 * clip and a long press opens a dialog that makes it the ringtone, notification or alarm sound.
 * onCreate inflates the layout, then initButtons labels each Fn_Dn_ButtonQuad's button and
 * attaches both listeners. The dialog routes to setRingTone, setTextTone or setAlarmTone, which
 * call saveas with type 1, 2 or 3. saveas copies the resource to external storage, registers it
 * with MediaStore and sets the default tone to the inserted row. The isPlaying flag is shared by
 * playAudioClip and the player's completion callback, so a tap during playback is ignored.
 */
package emt.sb.sb;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class PageTwoActivity extends Activity {

	/**
	 * True from the moment a clip starts until its completion callback runs; while it is true,
	 * playAudioClip does nothing.
	 */
	private boolean isPlaying = false;
	/**
	 * Filled by initButtons in layout order, and then walked once to attach the listeners.
	 */
	LinkedList<Fn_Dn_ButtonQuad> listButtQuad= new LinkedList<Fn_Dn_ButtonQuad>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This must come before initButtons, because findViewById only finds views in the inflated
		// layout; called earlier, every lookup there would return null.
		setContentView(R.layout.tabtwo_layout);

		initButtons();

		// To lock orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * The resource-URI fallback runs only when saveas returns false. The copy is named after
	 * fileName.
	 */
	private void setRingTone(int rawId,final String humanName,final String fileName){

		if(!saveas(rawId, fileName, 1, humanName))
		{   
			Uri path = Uri.parse("android.resource://"+getPackageName() +"/raw/" + fileName);

			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE,
					path);

			Log.i("TESTT", "Ringtone Set to Resource: "+ path.toString());
		}
	}
	
	/**
	 * Passes type 2, so saveas flags the row IS_NOTIFICATION and sets TYPE_NOTIFICATION; the
	 * boolean result is not used here.
	 */
	private void setTextTone(int rawId,final String humanName,final String fileName){
		saveas(rawId, fileName, 2, humanName);
	}

	private void setAlarmTone(int rawId,final String humanName,final String fileName){

		if(!saveas(rawId, fileName, 3, humanName))
		{   
			Uri path = Uri.parse("android.resource://"+getPackageName() +"/raw/" + fileName);

			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(),
					RingtoneManager.TYPE_ALARM,
					path);

			Log.i("TESTT", "Ringtone Set to Resource: "+ path.toString());
		}

	}

	/**
	 * Builds a new cancelable dialog from dialog_set_as on each long press. Each of the three
	 * setter buttons calls its setter with the captured values, shows a toast and cancels the
	 * dialog, while the exit button only cancels it. The toast is shown whatever the setter
	 * achieved, since the setters return nothing.
	 */
	private void showOptionsDialog(final int rawId,final String humanName,final String fileName) {


		final Dialog dialog = new Dialog(PageTwoActivity.this);
		dialog.setTitle("Choose Option!");
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_set_as);

		Button ringer = (Button) dialog.findViewById(R.id.dialog_button_ringer);
		ringer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setRingTone(rawId,humanName,fileName);
				Toast.makeText(getApplicationContext(),"Ringer Set",Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
		Button not = (Button) dialog.findViewById(R.id.dialog_button_not);
		not.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTextTone(rawId,humanName,fileName);
				Toast.makeText(getApplicationContext(),"Notfication Tone Set",Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
		Button alarm = (Button) dialog.findViewById(R.id.dialog_button_alarm);
		alarm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setAlarmTone(rawId,humanName,fileName);
				Toast.makeText(getApplicationContext(),"Alarm Tone Set",Toast.LENGTH_SHORT).show();
			    dialog.cancel();
			}
		});
		Button exitbutton = (Button) dialog.findViewById(R.id.dialog_button_exit);
		exitbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	/**
	 * Each entry pairs a raw resource id, the label shown on the button, the resource's file name
	 * and the button found by id. The file name serves both as the name of the saved .mp3 and in
	 * the fallback URI. There are 33 entries, bound to button34 through button66 in order.
	 */
	private void initButtons(){

		
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.epic_meal_time_with_a_good_idea,"A Good Idea","epic_meal_time_with_a_good_idea",(Button) findViewById(R.id.button34)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.fluffy_comedian,"Fluffy Comedian","fluffy_comedian",(Button) findViewById(R.id.button35)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.four_hands_not_really_doing_anything,"Four Hands Not Doing Anything","four_hands_not_really_doing_anything",(Button) findViewById(R.id.button36)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.gay_bacon_strips_gay_bacon_strips,"Gay Bacon Strips","gay_bacon_strips_gay_bacon_strips",(Button) findViewById(R.id.button37)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.girl_you_make_me_feel_soo_warm_inside_like_a_preheated_oven,"Preheated Oven","girl_you_make_me_feel_soo_warm_inside_like_a_preheated_oven",(Button) findViewById(R.id.button38)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.gonna_go_ham_on_this_meal,"We Gonna Go Ham","gonna_go_ham_on_this_meal",(Button) findViewById(R.id.button39)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.holk_hogan_big_legs,"Holk Hogan","holk_hogan_big_legs",(Button) findViewById(R.id.button40)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_about_to_take_sushi_and_give_it_a,"Sushi","i_about_to_take_sushi_and_give_it_a",(Button) findViewById(R.id.button41)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_dont_know_if_you_can_hear_from_the_bacon_sizzling,"Bacon Sizzle","i_dont_know_if_you_can_hear_from_the_bacon_sizzling",(Button) findViewById(R.id.button42)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_got_all_these_bitches_and_all_this_cheese,"I Got Bitches and Cheese","i_got_all_these_bitches_and_all_this_cheese",(Button) findViewById(R.id.button43)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_got_tweets_to_tweet_hasttag_smores,"Tweets","i_got_tweets_to_tweet_hasttag_smores",(Button) findViewById(R.id.button44)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_got_xbox_to_play_tetrus,"XBOX","i_got_xbox_to_play_tetrus",(Button) findViewById(R.id.button45)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_like_my_cookie_dough_like_i_like_my_women_thick,"Thickk Women","i_like_my_cookie_dough_like_i_like_my_women_thick",(Button) findViewById(R.id.button46)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_like_my_women_like_i_like_my_candy_bacon,"Hot, Syicky, and Dripp'in","i_like_my_women_like_i_like_my_candy_bacon",(Button) findViewById(R.id.button47)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.i_love_horses,"I Love Horses","i_love_horses",(Button) findViewById(R.id.button48)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.idk_if_im_saying_makes_sense,"I Don't Know If I'm Making Sense","idk_if_im_saying_makes_sense",(Button) findViewById(R.id.button49)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.idk_maybe_fucking_share_with_us_you_greedy_bitches,"F*cking Share!","idk_maybe_fucking_share_with_us_you_greedy_bitches",(Button) findViewById(R.id.button50)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.idk_what_the_f_this_is,"Idk","idk_what_the_f_this_is",(Button) findViewById(R.id.button51)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.its_always_about_the_bacon_unless_im_drunk,"Always About The Bacon","its_always_about_the_bacon_unless_im_drunk",(Button) findViewById(R.id.button52)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.its_not_gay_its_friendship,"It's Not Gay","its_not_gay_its_friendship",(Button) findViewById(R.id.button53)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.jack_daniels,"Jack Daniels","jack_daniels",(Button) findViewById(R.id.button54)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.keep_this_grease_for_later_in_case_we_want_to_drink_it,"Keep The Grease For Later","keep_this_grease_for_later_in_case_we_want_to_drink_it",(Button) findViewById(R.id.button55)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.lean_and_high_in_protein_douche_bag,"Douche Bag","lean_and_high_in_protein_douche_bag",(Button) findViewById(R.id.button56)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.little_debbie_big_slut_thanks,"Little Debbie's A Slut","little_debbie_big_slut_thanks",(Button) findViewById(R.id.button57)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.mcdonals_ronald,"Ronald McDonald","mcdonals_ronald",(Button) findViewById(R.id.button58)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.momma_turkey_eyes_ass_doctor,"Turkey Ass Doctor","momma_turkey_eyes_ass_doctor",(Button) findViewById(R.id.button59)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.more_bacon_strips_for_haters_lips,"Hater's Lips","more_bacon_strips_for_haters_lips",(Button) findViewById(R.id.button60)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.muscle_glass_jamacian_accent,"Muscles Glasses(Jamacian Accent)","muscle_glass_jamacian_accent",(Button) findViewById(R.id.button61)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.muscle_glasses_is_fired_up_to_eat_this_shit,"Fired Up To Eat Good Shit","muscle_glasses_is_fired_up_to_eat_this_shit",(Button) findViewById(R.id.button62)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.next_time_we_eat_crayons,"Crayons","next_time_we_eat_crayons",(Button) findViewById(R.id.button63)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.nobody_wants_to_see_a_douche_bag_suck_anything,"Nobody Wants To See A Douche Bag","nobody_wants_to_see_a_douche_bag_suck_anything",(Button) findViewById(R.id.button64)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.not_caring_about_teeth_is_gangster,"Gangster","not_caring_about_teeth_is_gangster",(Button) findViewById(R.id.button65)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.ohh_jaaa_ehh,"Ohhh Yeahh","ohh_jaaa_ehh",(Button) findViewById(R.id.button66)));


		// The loop variable is final, so each anonymous listener captures its own entry: a tap
		// plays that entry's raw id and a long press opens the options dialog for it.
		for(final Fn_Dn_ButtonQuad ele: listButtQuad){
			ele.getButton().setText(ele.displayName());
			ele.getButton().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playAudioClip(ele.getfileName_Int());
				}
			});
			ele.getButton().setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					final String fileName = ele.getfileName_String();
					final String DisplayName = ele.displayName();
					final int rawID=ele.getfileName_Int();
					showOptionsDialog(rawID, DisplayName, fileName);

					return true;// needed or else onClick called too

				}
			});

		}

	}



	/**
	 * The flag is set before the player is created and cleared only in the completion callback,
	 * which also releases the player. A tap that arrives while a clip is playing is dropped, not
	 * queued.
	 */
	private void playAudioClip(int fileResId) {

		if (!isPlaying) {
			isPlaying = true;
			MediaPlayer mPlayer = MediaPlayer.create(
					getApplicationContext(), fileResId);
			mPlayer.start();

			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					Log.d("song is completed", "song is not playing now");
					// Releasing here frees the player once the clip ends; no other reference to it
					// is kept.
					mp.release();
					isPlaying = false;
				}
			});
		}
	}

	// type: 1 = ringtone, 2 = notification, 3 = alarm
	public boolean saveas(int resourceid,String fName,int type,String title){

		// Returns false when the raw resource can't be read, the copy can't be written, or the
		// MediaStore steps throw or insert yields null.
		InputStream in = getBaseContext().getResources().openRawResource(
				resourceid);

		// size comes from available() and is used both for the buffer length and for the SIZE
		// column stored in MediaStore below.
		int size = 0;
		byte[] buffer = null;

		try
		{
			size=in.available();
			buffer = new byte[size];
			in.read(buffer);
			in.close();
		}
		catch (IOException e)
		{ return false;}

		// For fName "jack_daniels" this writes <external storage>/androidsb/<package
		// name>/jack_daniels.mp3.
		String filename = fName + ".mp3";

		// The folder is the external storage root plus androidsb plus the package name, so the
		// copies sit in a folder named after this app.
		String path = android.os.Environment
				.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "androidsb"
				+ File.separator
				+ this.getPackageName();
		String pathfile = path + File.separator
				+ filename;

		File filepathd = new File(path);

		// If the folder cannot be created, opening the stream below throws FileNotFoundException
		// and the method returns false.
		if(!filepathd.exists())
		{
			new File(path).mkdirs();
		}

		// try-with-resources closes the stream on every path. A file with the same name is
		// overwritten, so choosing the same clip again reuses one file.
		try (FileOutputStream save = new FileOutputStream(pathfile)) {
			save.write(buffer);
			save.flush();
		}
		catch (FileNotFoundException e1) {
			return false;
		}
		catch (IOException e) {
			return false;
		}

		// Asks the media scanner to index the new file; sendBroadcast returns at once, so the
		// explicit insert below does not wait for that scan.
		sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + path + File.separator + filename)));

		File mp3File = new File(path, filename);

		// DATA holds the absolute path, which is also the key for the delete below; SIZE is the
		// byte count read from the resource, and TITLE is the human-readable name passed in.
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.MediaColumns.DATA,
				mp3File.getAbsolutePath());
		cv.put(MediaStore.MediaColumns.SIZE, size);
		cv.put(MediaStore.MediaColumns.TITLE,
				title);
		cv.put(MediaStore.MediaColumns.MIME_TYPE,
				"audio/mpeg");
		cv.put(MediaStore.Audio.Media.ARTIST,
				"droidSB ");


		// At most one flag is set per call; a type outside 1 to 3 leaves all three unset.
		if (type == 1)
			cv.put(MediaStore.Audio.Media.IS_RINGTONE,
					true);
		else if (type == 2)
			cv.put(MediaStore.Audio.Media.IS_NOTIFICATION,
					true);
		else if (type == 3)
			cv.put(MediaStore.Audio.Media.IS_ALARM, true);

		try
		{
			// getContentUriForPath picks the external or the internal audio table from the path; a
			// file under the external storage root maps to the external table.
			Uri uri = MediaStore.Audio.Media
					.getContentUriForPath(mp3File
							.getAbsolutePath());
			try
			{

				// Deleting any row with the same DATA path first keeps repeated saves of one clip
				// from piling up duplicate rows. A failure here is swallowed so that the insert
				// still runs.
				getContentResolver()
				.delete(uri,
						MediaStore.MediaColumns.DATA
						+ "=?",
						new String[] { mp3File.getAbsolutePath() });
			}
			catch (Exception e)
			{

			}

			Uri nUri = getContentResolver().insert(uri,
					cv);

			// If insert returns null, no default tone changes and the method returns false, so
			// the ringtone and alarm callers fall back to the resource.
			if (nUri != null)
			{
				// ntype stays 0 for an unknown type, and the check below then skips setting any
				// default, though the row is still inserted and true is returned. For example,
				// type 4 gives ntype 0 and a non-null nUri, so the method returns true without
				// changing any tone.
				int ntype = 0;
				if (type == 1)
					ntype = RingtoneManager.TYPE_RINGTONE;
				else if (type == 2)
					ntype = RingtoneManager.TYPE_NOTIFICATION;
				else if (type == 3)
					ntype = RingtoneManager.TYPE_ALARM;

				if (ntype != 0)
					RingtoneManager.setActualDefaultRingtoneUri(
							getApplicationContext(), ntype,
							nUri);
			}

			// True means the row exists and, for types 1 to 3, the matching default already points
			// at it.
			return nUri != null;
		}
		catch (Exception e)
		{
			// Only a fixed message is logged; the exception itself is not recorded, and control
			// falls through to return false.
			Log.e("SomethingWRONG", "Failed!!! to set tone------------------------->");
		}
		return false;
	}
}
