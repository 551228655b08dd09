/*
 * Bundles two strings and two int IDs, set once in the constructor and only read back through
 * getters.
 */
package emt.sb.sb;

public class SoundQuad {

	private String fileName;
	private String dispName;
	private int soundManID;
	private int rawID;
	/**
	 * Stores the arguments unchecked, so null names or any int value come back unchanged from the
	 * getters.
	 */
	public SoundQuad(String file_name,String disp_name,  int soundman_ID, int raw_ID){
		this.fileName = file_name;
		this.dispName = disp_name;
		this.soundManID = soundman_ID;
		this.rawID = raw_ID;
	}
	public String getFileName(){
		return fileName;
	}
	public String getDispName(){
		return dispName;
	}
	public int getSoundManID(){
		return soundManID;
	}
	public int getRawID(){
		return rawID;
	}
}
