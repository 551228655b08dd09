/*
 * Plays short sound clips from a page of buttons and lets the user install any clip as the default
 * ringtone, notification or alarm sound. onCreate inflates the layout, and initButtons wires each
 * button so a tap goes to playAudioClip and a long press goes to showOptionsDialog. The dialog's
 * choices call setRingTone, setTextTone or setAlarmTone, which pass a type code of 1, 2 or 3 to
 * saveas. saveas copies the raw resource to external storage, registers it in the media store with
 * the flag for that code and makes it the default for that type. The isPlaying flag, shared by
 * playAudioClip and the player's completion listener, keeps a new tap from starting a second clip.
 */
package emt.sb.sb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class PageThreeActivity extends Activity {
	
	/**
	 * One entry per sound button, filled once by initButtons; each button's listeners capture
	 * their own entry, so list order matters only for the order listeners are attached.
	 */
	LinkedList<Fn_Dn_ButtonQuad> listButtQuad;	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initButtons, because findViewById searches this layout and returns null
		// for every button before it is set.
		setContentView(R.layout.tabthree_layout);
		
		// Created before initButtons, whose first add would otherwise throw a
		// NullPointerException.
		listButtQuad = new LinkedList<Fn_Dn_ButtonQuad>();

		initButtons();

		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Set to true when a clip starts and back to false only by that player's completion listener,
	 * so taps during playback are dropped rather than queued or restarted.
	 */
	private boolean isPlaying = false;

	
	
	/**
	 * The three choice buttons all pass the same id, label and base name captured from the
	 * long-pressed entry. Each shows its toast whatever the outcome, since the setters return
	 * nothing, and then cancels the dialog.
	 */
	private void showOptionsDialog(final int RawId, final String HumanName, final String fileName) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Choose Option!");
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_set_as);
		Button ringer = (Button) dialog.findViewById(R.id.dialog_button_ringer);
		ringer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setRingTone(RawId,HumanName,fileName);
				Toast.makeText(getApplicationContext(), "Ringer Set", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
		Button not = (Button) dialog.findViewById(R.id.dialog_button_not);
		not.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				setTextTone(RawId,HumanName,fileName);
				Toast.makeText(getApplicationContext(), "Notfication Tone Set", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
		Button alarm = (Button) dialog.findViewById(R.id.dialog_button_alarm);
		alarm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				setAlarmTone(RawId,HumanName,fileName);
				Toast.makeText(getApplicationContext(), "Alarm Tone Set", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
		Button exitbutton = (Button) dialog.findViewById(R.id.dialog_button_exit);
		exitbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Only dismisses; setCancelable(true) also lets the back key close the dialog
				// without a choice.
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * Type code 1 makes saveas set IS_RINGTONE on the media store row and TYPE_RINGTONE as the
	 * default.
	 */
	@SuppressLint("NewApi") 
	private void setRingTone(int RawId, String HumanName,String fileName) {
		final int type=1;
		
		// saveas returns false when the clip cannot be read or copied to storage or the media store
		// step fails; only then is the default pointed at the packaged raw resource instead.
		if(!saveas (RawId,fileName,type,HumanName) )
		{
				Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/" + fileName);
				RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext() , RingtoneManager.TYPE_RINGTONE, path);
				Log.i("TESTT", "Ringtone Set to Resource: " + path.toString());
		}		
	}
	

	/**
	 * Type code 2 selects the notification flag and default. Unlike the other two setters, a false
	 * result has no fallback, so the notification default stays as it was.
	 */
	@SuppressLint("NewApi") 
	private void setTextTone(int RawId, String HumanName,String fileName) {
		final int type=2;
		saveas (RawId,fileName,type,HumanName);
	}
	
	/**
	 * Type code 3 selects IS_ALARM and TYPE_ALARM, with the same resource-URI fallback as the
	 * ringtone setter.
	 */
	@SuppressLint("NewApi") 
	private void setAlarmTone(int RawId, String HumanName,String fileName) {
		final int type=3;

		if(!saveas (RawId,fileName,type,HumanName))
		{
				Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/" + fileName);
				RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext() , RingtoneManager.TYPE_ALARM, path);
				Log.i("TESTT", "Ringtone Set to Resource: " + path.toString());
		}
	}

	/**
	 * Each of the 33 adds passes a raw resource id, the label shown on the button, the resource's
	 * base name as a string and the button with ids button67 to button99. The string must equal
	 * the R.raw name, because saveas uses it as the file name and the setters use it in the
	 * fallback URI.
	 */
	private void initButtons()
	{

		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.ohhh_gurllll,"Ohh Gurl","ohhh_gurllll" ,(Button) findViewById(R.id.button67)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.pork_balls,"Pork Balls","pork_balls" ,(Button) findViewById(R.id.button68)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.quaq_language,"Language","quaq_language" ,(Button) findViewById(R.id.button69)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.really_good_idea,"Really Good Idea","really_good_idea" ,(Button) findViewById(R.id.button70)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.rice_paper_bacon_condum,"Rice Paper Bacon Condom","rice_paper_bacon_condum" ,(Button) findViewById(R.id.button71)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.rise_and_shine_you_mother_bleep,"Rise and Shine","rise_and_shine_you_mother_bleep" ,(Button) findViewById(R.id.button72)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.roll_one_up_homie,"Roll One Up Homie","roll_one_up_homie" ,(Button) findViewById(R.id.button73)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.save_the_hate_for_twitter_not_epic_meal_time,"Save The Hate For Twitter","save_the_hate_for_twitter_not_epic_meal_time" ,(Button) findViewById(R.id.button74)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.snap_crackle_pop_we_made_rice_crispies_treats_bitch,"Sanp, Crackle, Pop","snap_crackle_pop_we_made_rice_crispies_treats_bitch" ,(Button) findViewById(R.id.button75)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.soo_ahh_lets_get_girls,"Let's Get Girls","soo_ahh_lets_get_girls" ,(Button) findViewById(R.id.button76)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.spanish_mexican,"Spanish","spanish_mexican" ,(Button) findViewById(R.id.button77)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.steak_like_cabbage,"We Make Steak Look Like Cabbage","steak_like_cabbage" ,(Button) findViewById(R.id.button78)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.sunrise_mcdonalds_bitch,"Wake Up McDonalds","sunrise_mcdonalds_bitch" ,(Button) findViewById(R.id.button79)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.super_moist_ugh,"Super Moist","super_moist_ugh" ,(Button) findViewById(R.id.button80)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.these_stupid_birds_are_so_tasty,"Stupid, Tasty Birds","these_stupid_birds_are_so_tasty" ,(Button) findViewById(R.id.button81)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.this_is_your_weekly_bacon_moment,"Bacon Moment","this_is_your_weekly_bacon_moment" ,(Button) findViewById(R.id.button82)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.today_we_eat_smart_bacon_smart,"Today We Eat Smart","today_we_eat_smart_bacon_smart" ,(Button) findViewById(R.id.button83)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.we_are_so_fat_we_are_gonna_die_on_youtube,"We Are Gonna Die On Youtube","we_are_so_fat_we_are_gonna_die_on_youtube" ,(Button) findViewById(R.id.button84)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.we_bout_to_get_drunk_off_pancakes,"Drunk Off Pancakes","we_bout_to_get_drunk_off_pancakes" ,(Button) findViewById(R.id.button85)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.we_cant_catch_up_but_we_can_ketchup,"Ketchup","we_cant_catch_up_but_we_can_ketchup" ,(Button) findViewById(R.id.button86)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.we_eat_all_our_babies,"We Eat All Our Babies","we_eat_all_our_babies" ,(Button) findViewById(R.id.button87)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.were_looking_at_max_meat_experience,"Maximum Meat Experience","were_looking_at_max_meat_experience" ,(Button) findViewById(R.id.button88)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.what_are_you_doing_hating_stop_hating_and_find_some_bacon,"Stop Hating","what_are_you_doing_hating_stop_hating_and_find_some_bacon" ,(Button) findViewById(R.id.button89)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.what_up_bitches,"What Up Bitches","what_up_bitches" ,(Button) findViewById(R.id.button90)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.whatcha_know_about_bullets_bitch,"Whatcha Know About Bullets","whatcha_know_about_bullets_bitch" ,(Button) findViewById(R.id.button91)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.whatcha_know_about_terrible_food,"Whatcha Know About Terrible Food","whatcha_know_about_terrible_food" ,(Button) findViewById(R.id.button92)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.where_i_live,"CANADA","where_i_live" ,(Button) findViewById(R.id.button93)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.white_bread_whiter_than_the_crowd_at_a_bieber_concert,"Beiber Concert","white_bread_whiter_than_the_crowd_at_a_bieber_concert" ,(Button) findViewById(R.id.button94)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.yellow_rice_because_we_ending_riceism,"Ending Riceism","yellow_rice_because_we_ending_riceism" ,(Button) findViewById(R.id.button95)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.you_aint_got_what_we_got,"You Aint Got What We Got","you_aint_got_what_we_got" ,(Button) findViewById(R.id.button96)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.you_fucking_nube,"F*cking Noob","you_fucking_nube" ,(Button) findViewById(R.id.button97)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.you_know_what_this_is,"Constructed Meat Base","you_know_what_this_is" ,(Button) findViewById(R.id.button98)));
		this.listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.you_want_some_of_these_nuts,"Want Some Of These Nuts","you_want_some_of_these_nuts" ,(Button) findViewById(R.id.button99)));			
	
		
		// The loop variable is final so the anonymous listeners can capture it, which binds each
		// button to its own entry.
		for (final Fn_Dn_ButtonQuad ele : this.listButtQuad) 
        {
		// Replaces whatever text the layout gave the button with the entry's label.
		ele.getButton().setText(ele.displayName());
		
		
		ele.getButton().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Plays the clip by raw id; the call does nothing while another clip is still
				// playing.
				playAudioClip(ele.getfileName_Int());
			}
		});
		

		
		// Returning true consumes the long press, so no click, and so no playback, follows the
		// dialog.
		ele.getButton().setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String fileName = ele.getfileName_String();
				String DisplayName = ele.displayName();
				final int rawID=ele.getfileName_Int();					
				showOptionsDialog(rawID, DisplayName,fileName);			
				return true;
			}
		});

        }
	}
	/**
	 * Reads the whole resource into memory and writes it to <external
	 * storage>/androidsb/<package>/<fName>.mp3, then asks the media scanner to scan that file. It
	 * replaces any media store row for the path with a new row carrying the flag for whichAction
	 * and sets that row as the default. It returns false on a read or write error, a null insert
	 * or any media store exception, and true otherwise. A whichAction outside 1 to 3 sets no flag
	 * and changes no default but still returns true.
	 */
	@SuppressLint("NewApi")
	public boolean saveas (int ressound,String fName, int whichAction, String title) {
		final InputStream fIn = getBaseContext().getResources().openRawResource(ressound);
		int size = 0;
		byte[] buffer = null;

		try {
			// Get the size of the file
			size = fIn.available();

			// Read the entire resource into a local byte buffer.
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();

		} catch (IOException e) {
			return false;
		}

		// For example, fName "pork_balls" becomes pork_balls.mp3; the MIME type stored below is
		// audio/mpeg in every case.
		final String filename = fName + ".mp3"; //file ext. change to whatever you need

		String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// For example, this gives <external storage>/androidsb/<package>, and the file path below
		// adds /pork_balls.mp3.
		String pathDir = baseDir + File.separator + "androidsb" + File.separator + getPackageName();

		String path = pathDir + File.separator + filename;  
		File f = new File(pathDir);
		// The mkdirs result is not checked; a directory that could not be made shows up as
		// FileNotFoundException when the stream opens, and the method then returns false.
		if (!f.exists()){
			//we need to make sure the file path exists
			f.mkdirs();
		}

		// try-with-resources closes the stream on success and on error. Setting the same clip
		// again overwrites this one file.
		try (FileOutputStream save = new FileOutputStream(path)) {
			save.write(buffer);
			save.flush();

		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		//use the path we found/created and sdcard to find the file
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
				Uri.parse("file://" + pathDir + File.separator + filename)));

		// Names the same file that was just written; its absolute path fills the DATA column and
		// the delete filter below.
		File mp3File = new File(pathDir, filename);

		//This creates an entry in the media database for the file
		//and sets the necessary flags
		ContentValues values = new ContentValues();

		values.put(MediaStore.MediaColumns.DATA, mp3File.getAbsolutePath());		
		// The byte count read from the resource, which is also the number of bytes written.
		values.put(MediaStore.MediaColumns.SIZE, size);
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
		values.put(MediaStore.Audio.Media.ARTIST, "droidSB ");
		// The same 1/2/3 mapping picks the default type after the insert, so the flag and the
		// default always agree.
		if (whichAction==1){
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);			
		}else if  (whichAction==2){
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		}else if  (whichAction==3){
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
		}

		try {
			// The content URI for the audio table is chosen from the file's path.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
			try {
				// Removing any row with the same _data first keeps repeated saves of one clip from
				// leaving duplicate rows. A failure here is swallowed so the insert still runs.
				getContentResolver().delete(uri, "_data=\"" + mp3File.getAbsolutePath() + "\"", null);
			} catch (Exception e) {

			}
			// A null URI means no row was created. The method then returns false, which makes the
			// ringtone and alarm setters fall back to the resource URI.
			final Uri nUri = getContentResolver().insert(uri,values);
			if(nUri != null){
				if (whichAction==1){
					RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext() , RingtoneManager.TYPE_RINGTONE, nUri);			
				}else if  (whichAction==2){
					RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext() , RingtoneManager.TYPE_NOTIFICATION, nUri);
				}else if  (whichAction==3){
					RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext() , RingtoneManager.TYPE_ALARM, nUri);
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any exception from the URI lookup, the insert or setting the default ends here with
			// a false result.
			Log.e("SomethingWRONG", "Failed!!! to set tone------------------------->");
			return false;
		}

		return true;
	}
	

	/**
	 * The flag is set before the player is created. Only this player's completion listener clears
	 * it and releases the player, whose reference is held nowhere else.
	 */
	private void playAudioClip(int fileResId)
	{
		if (!isPlaying)
		{
			isPlaying = true;
			MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(),fileResId);
			mPlayer.start();

			// The listener is attached after start(). It releases the finished player and reopens
			// playback for the next tap.
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					Log.d("song is completed", "song is not playing now");
					mp.release(); 
					isPlaying = false;
				}
			});
		}
	}
}
