/*
 * Shows a portrait page of sound buttons. onCreate inflates the layout, and initButtons binds each
 * clip record to its button. A tap plays that clip through playAudioClip, which uses the shared
 * isPlaying flag so a new clip starts only when none is playing. A long press opens a dialog whose
 * option buttons route through setRingTone, setTextTone or setAlarmTone into saveas, which copies
 * the clip to external storage, registers it in MediaStore and makes it the default tone for the
 * chosen type. The ringer and alarm paths fall back to the bundled resource URI when saveas
 * returns false.
 */
package emt.sb.sb;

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

public class PageOneActivity extends Activity 
{
	
	  
	
	/**
	 * Set when a clip starts and cleared in that clip's completion callback; while it is true,
	 * taps are ignored rather than queued or overlapped.
	 */
	public boolean isPlaying = false;
	/**
	 * Filled once by initButtons; each record keeps the button together with the clip data its
	 * listeners read on each click.
	 */
	LinkedList<Fn_Dn_ButtonQuad> listButtQuad  = new LinkedList<Fn_Dn_ButtonQuad>();


	/** Called when the activity is first created. */

	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initButtons runs, because findViewById only finds buttons
        // that have already been inflated.
        setContentView(R.layout.tabone_layout);
        // Keeps this page in portrait whatever the device's rotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initButtons();
	}

	private void playAudioClip(int fileResId)
	{
		
		// A tap while another clip is playing does nothing, and the flag is reset only when the
		// current clip finishes.
		if(isPlaying==false)
		{
		isPlaying = true;	
		// create also prepares the player from the raw resource, so start can follow at once.
		MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(),fileResId);             
		mPlayer.start();   
		mPlayer.setOnCompletionListener(new OnCompletionListener() {

	        @Override
	        public void onCompletion(MediaPlayer mp) {

	            Log.d("song is completed", "song is not playing now");
	            // Each player is released when its clip ends, so every accepted tap creates a
	            // fresh MediaPlayer and none is reused.
	            mp.release();
	         
	            isPlaying = false;
	           
	        }
	    });
		}
	}
	
	
	/**
	 * Takes the clip's raw ID, the title to store in MediaStore, and the resource base name that
	 * names the saved file and builds the fallback URI.
	 */
	private void showOptionsDialog(final int RawId, final String HumanName, final String fileName)
	{	
		final Dialog dialog = new Dialog(this);
        dialog.setTitle("Choose Option!");
        dialog.setCancelable(true);
 
        // The option buttons below are looked up in the dialog's own layout, so the content view
        // must be set first.
        dialog.setContentView(R.layout.dialog_set_as);
       
        Button ringer = (Button)dialog.findViewById(R.id.dialog_button_ringer);
        ringer.setOnClickListener(new OnClickListener() {
 
            public void onClick(View v) {
            	
            	setRingTone(RawId, HumanName, fileName);
            	
            	Toast.makeText(getApplicationContext(), "Ringer Set", Toast.LENGTH_SHORT).show();
            	
                // cancel closes the dialog once the chosen tone has been handled, and the same
                // happens for each option below.
                dialog.cancel();
            }
        });
        
        Button not = (Button)dialog.findViewById(R.id.dialog_button_not);
        not.setOnClickListener(new OnClickListener() {
 
            public void onClick(View v) {
            	
            	setTextTone(RawId, HumanName, fileName);
            	
            	Toast.makeText(getApplicationContext(), "Notfication Tone Set", Toast.LENGTH_SHORT).show();
            	
                dialog.cancel();
            }
        });
        
        Button alarm = (Button)dialog.findViewById(R.id.dialog_button_alarm);
        alarm.setOnClickListener(new OnClickListener() {
 
            public void onClick(View v) {
            	
            	setAlarmTone(RawId, HumanName, fileName);
            	
            	Toast.makeText(getApplicationContext(), "Alarm Tone Set", Toast.LENGTH_SHORT).show();
            	
                dialog.cancel();
            }
        });
        
        Button exitbutton = (Button)dialog.findViewById(R.id.dialog_button_exit);
        exitbutton.setOnClickListener(new OnClickListener() {
 
            public void onClick(View v) {
            	
            	
                dialog.cancel();
            }
        });
 
        dialog.show();

	}
	
	private void setRingTone(int RawId, String HumanName, String fileName)
	{

		// Type 1 makes saveas flag the entry as a ringtone and set it as the default ringtone.
		int type = 1;
				 // On success saveas has already set the new default, so nothing more is done
				 // here.
				 if (saveas(RawId,fileName, type, HumanName)) {
						
						
				
							} else {

						// Fall back to the bundled raw resource
						Uri RingPath = Uri.parse("android.resource://"+getPackageName()+"/raw/"+fileName);				

						RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
								RingtoneManager.TYPE_RINGTONE, RingPath);
						Log.i("TESTT","Ringtone Set to Resource: "+RingPath.toString());
							}
						 }
	
	private void setTextTone(int RawId, String HumanName, String fileName)
	{
		// Type 2 selects the notification flag and default in saveas; only the saved copy is used,
		// and no resource fallback follows here, unlike the ringer and alarm paths.
		int type = 2;
		
		 saveas(RawId, fileName, type, HumanName);
		
	}
	
	private void setAlarmTone(int RawId, String HumanName, String fileName)
	{
		
		// Type 3 selects the alarm flag and the alarm default in saveas.
		int type = 3;
		
		 if (saveas(RawId, fileName, type, HumanName)) {

		} else {
			

			Uri RingPath = Uri.parse("android.resource://"+getPackageName()+"/raw/"+fileName);				

			// Same fallback as the ringer path, but it sets the default alarm sound.
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
					RingtoneManager.TYPE_ALARM, RingPath);
			
			Log.i("TESTT","Ringtone Set to Resource: "+RingPath.toString());
		}
	
		
	}

	private void initButtons()
	{
		// Each record pairs a raw clip ID, its label, the same clip's resource base name and one
		// layout button. The base name must match the raw resource name, because it builds the
		// fallback URI and names the saved .mp3.
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.a_deep_fry,"Deep Fry", "a_deep_fry",(Button) findViewById(R.id.button1)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.ahhh_this_is_exhausting,"This is exhausting", "ahhh_this_is_exhausting",(Button) findViewById(R.id.button2)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.all_these_sausages,"All These Sausages", "all_these_sausages",(Button) findViewById(R.id.button3)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.all_you_jealous_mfers_crawl_back_to_your_shell,"Crawl Back Into Your Shell", "all_you_jealous_mfers_crawl_back_to_your_shell",(Button) findViewById(R.id.button4)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_addiction_to_satisfy,"I Have A Bacon Addiction To Satisfy", "bacon_addiction_to_satisfy",(Button) findViewById(R.id.button5)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_holy_grail_of_pork,"The Holy Grail Of Pork", "bacon_holy_grail_of_pork",(Button) findViewById(R.id.button6)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_made_us_crazy_and_by_crazy_i_mean_smart,"Bacon Made Us Smart", "bacon_made_us_crazy_and_by_crazy_i_mean_smart",(Button) findViewById(R.id.button7)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_song,"Bacon Song 1", "bacon_song",(Button) findViewById(R.id.button8)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_song_2,"Bacon Song 2", "bacon_song_2",(Button) findViewById(R.id.button9)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.song_3,"Bacon Song 3", "song_3",(Button) findViewById(R.id.button10)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_strips,"Bacon Strips", "bacon_strips",(Button) findViewById(R.id.button11)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_strips_all_over_my_beard,"Bacon Strips All Over My Beard", "bacon_strips_all_over_my_beard",(Button) findViewById(R.id.button12)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_strips_and_bacon_strips_and_bacon_strips,"Bacon Strips and Bacon Strips and Bacon Strips", "bacon_strips_and_bacon_strips_and_bacon_strips",(Button) findViewById(R.id.button13)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bacon_strips_to_keep_weak_bitches_,"Bacon Strips To Keep Weak Bitches In Check", "bacon_strips_to_keep_weak_bitches_",(Button) findViewById(R.id.button14)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.because_tonight_im_the_sauce_boss,"Sause Boss", "because_tonight_im_the_sauce_boss",(Button) findViewById(R.id.button15)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bell_in_ring,"Bell", "bell_in_ring",(Button) findViewById(R.id.button16)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bitches_is_crying_onions_sonn,"Bitches Are Crying...Onions Son", "bitches_is_crying_onions_sonn",(Button) findViewById(R.id.button17)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bitches_love_nachos,"Bitches Love Nachos", "bitches_love_nachos",(Button) findViewById(R.id.button18)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bleep_cheeries_yeah_bleep_cherries,"F*ck Cherries", "bleep_cheeries_yeah_bleep_cherries",(Button) findViewById(R.id.button19)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bleep_love_a_good_kitkat,"F*ck'in Love A Good KitKat", "bleep_love_a_good_kitkat",(Button) findViewById(R.id.button20)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.bleep_sound,"Censor", "bleep_sound",(Button) findViewById(R.id.button21)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.call_up_your_dentist_tell_him_hes_a_bitch,"Call Up Your Dentist", "call_up_your_dentist_tell_him_hes_a_bitch",(Button) findViewById(R.id.button22)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.candy_bacon_like_candy_wasnt_candy_already,"Candy Bacon", "candy_bacon_like_candy_wasnt_candy_already",(Button) findViewById(R.id.button23)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.candy_sushi_mother_fucker,"Candy Sushi Mother F*ckers", "candy_sushi_mother_fucker",(Button) findViewById(R.id.button24)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.costum_sauces,"Costum Sauces", "costum_sauces",(Button) findViewById(R.id.button25)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.cows_cheeseburgers,"Cows Graduate", "cows_cheeseburgers",(Button) findViewById(R.id.button26)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.crack_open_those_sauces,"Crack Open Those Sauces", "crack_open_those_sauces",(Button) findViewById(R.id.button27)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.din_dong_put_it_in_your_mouth,"Ding Dong, Put It In Your Mouth", "din_dong_put_it_in_your_mouth",(Button) findViewById(R.id.button28)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.dont_hate_on_us_hate_on_your_father_for_rasing_such_a_kid,"Hate On Your Father", "dont_hate_on_us_hate_on_your_father_for_rasing_such_a_kid",(Button) findViewById(R.id.button29)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.ecerything_into_everything,"Animal Into Animal", "ecerything_into_everything",(Button) findViewById(R.id.button30)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.epic_broooo,"Epic Bro", "epic_broooo",(Button) findViewById(R.id.button31)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.epic_meal_time_every_tuesday,"EMT Intro", "epic_meal_time_every_tuesday",(Button) findViewById(R.id.button32)));
		listButtQuad.add(new Fn_Dn_ButtonQuad(R.raw.epic_meal_time_we_thugging_meat_while_your_on_the_street,"We thugging Meat", "epic_meal_time_we_thugging_meat_while_your_on_the_street",(Button) findViewById(R.id.button33)));
	
		// ele is final so the anonymous listeners can capture it, which gives each button
		// listeners that read only its own record.
		for(final Fn_Dn_ButtonQuad ele : listButtQuad)
		{
			// The label comes from the record and replaces any text the layout gave the button.
			ele.getButton().setText(ele.displayName());
			ele.getButton().setOnClickListener(new OnClickListener()
			{
				
				
				@Override
				public void onClick(View v)
				{
					playAudioClip(ele.getfileName_Int());				
				}
			});
			ele.getButton().setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v){

	              String fileName = ele.getfileName_String();
	      		String DisplayName = ele.displayName();
	      		int rawID = ele.getfileName_Int();
	          
	      		showOptionsDialog(rawID, DisplayName, fileName);
	              
	    			
					// Returning true consumes the long press, so the ordinary click and its
					// playback do not also fire.
					return true;
	  
				}
			});
			
		}
	}
	
	
	 /**
	  * Copies the raw clip to external storage as fName.mp3, registers it in MediaStore as title,
	  * flagged by whichAction, and sets it as that type's default. Returns false when reading the
	  * resource, writing the file or the MediaStore step fails; MediaStore errors are logged.
	  */
	 public boolean saveas(int ressound, String fName, int whichAction, String title){
	        // Reads the whole clip into a single buffer sized from available(); that same size is
	        // later stored as the MediaStore SIZE value.
	        InputStream fIn = getBaseContext().getResources().openRawResource(ressound);
	        int size = 0;
	        byte[] buffer = null;
	        try {
	            size = fIn.available();
	            buffer = new byte[size];
	            fIn.read(buffer);
	            fIn.close();
	        }
	        catch (IOException e) {
    	    	

	           
	            // If the resource cannot be read, nothing is written, and the caller receives
	            // false.
	            return false;
	        }

	        String filename = fName + ".mp3";
	        String BaseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	        // The target is the androidsb folder on external storage, then a folder named after
	        // the package, then fName.mp3; for example, fName bacon_song gives a file named
	        // bacon_song.mp3 in that folder.
	        String path = BaseDir + File.separator + "androidsb"+File.separator+getPackageName();
	        String complete = path + File.separator + filename;

	        File dir = new File(path);
	        
	        
	    	// mkdirs also creates any missing parent folders; its result is not checked, so a
	    	// failure shows up as FileNotFoundException when the file is opened below.
	    	if (!dir.exists()){
	    		dir.mkdirs();
	    	
	    	}
	    	
	    		
	
	        // try-with-resources closes the stream on every path, and a file with the same name
	        // from an earlier save is overwritten.
	        try (FileOutputStream save = new FileOutputStream(complete)) {
	            save.write(buffer);
	            save.flush();
	        } catch (FileNotFoundException e) {
	        	
	        	

	    
	            return false;
	        } catch (IOException e) {
	      	

	            return false;
	        }

	        // Asks the media scanner to index the newly written file by its file URI.
	        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + File.separator + filename)));

	        File mp3File = new File(path, filename);

	        ContentValues values = new ContentValues();
	        // DATA holds the absolute path, which is also the key used below to delete an older
	        // row for the same file.
	        values.put(MediaStore.MediaColumns.DATA, mp3File.getAbsolutePath());
	        values.put(MediaStore.MediaColumns.SIZE, size);
	        
	    
	        values.put(MediaStore.MediaColumns.TITLE, title);
	        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
	        values.put(MediaStore.Audio.Media.ARTIST, "droidSB ");
	      
	        
	        // whichAction picks one flag: 1 for ringtone, 2 for notification, 3 for alarm. Any
	        // other value sets no flag and changes no default, yet the file is still written and
	        // inserted, and saveas returns true.
	        if(whichAction==1){
	        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	        } else if(whichAction==2){
	        	  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	        }
	        else if(whichAction==3){
	        	  values.put(MediaStore.Audio.Media.IS_ALARM, true);
	        }
	        
	     
	        try {
	       	 // getContentUriForPath chooses the internal or external audio table based on where
	       	 // the path lies.
	       	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
	       	 // Remove any previous entry for this file before inserting it again
	       	 try {
	       		 // Removes any row whose DATA matches this path, so saving the same clip again
	       		 // does not leave duplicate rows. An error here is ignored, and the insert still
	       		 // goes ahead.
	       		 this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + mp3File.getAbsolutePath() + "\"", null);
	       	 } catch (Exception e) {
	       	 }
	       	 // insert returns null when no row was added, and that case is treated as a failure
	       	 // below.
	       	 Uri nUri = this.getContentResolver().insert(uri, values);
	     
	       	 // The new row's URI, not the file path, becomes the default tone for the type chosen
	       	 // by whichAction.
	       	 if(nUri != null){
	       	 if(whichAction==1){
	       	 RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
	       	 RingtoneManager.TYPE_RINGTONE, nUri);
	       	 } else if(whichAction==2){
	       	 RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
	       	 RingtoneManager.TYPE_NOTIFICATION, nUri);
	       	 } else if(whichAction==3){
	       	 RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
	       	 RingtoneManager.TYPE_ALARM, nUri);
	       	 }

	       	 } else {
	       	 return false;
	       	 }
	        } catch (Exception e) {
	       	 // Any exception from the MediaStore or RingtoneManager calls ends here as a false
	       	 // result, which sends the ringer and alarm callers to their resource fallback.
	       	 Log.e("SomethingWRONG", "Failed!!! to set tone------------------------->");	 
	       	 return false;
	        }


	       
	        // Reached only after the file has been written and a MediaStore row has been inserted.
	        return true;
	    }
	 	
}
