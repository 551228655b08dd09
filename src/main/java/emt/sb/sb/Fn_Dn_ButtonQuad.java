/*
 * Holds one sound clip's raw resource ID, its button label, its resource base name and the Button
 * it is bound to; all four are set once in the constructor and only read back.
 */
package emt.sb.sb;

import android.widget.Button;

public class Fn_Dn_ButtonQuad {


private int fileName_Int;
private String displayName;
private String fileName_String;
private Button button;

public Fn_Dn_ButtonQuad(int fileName_IntIn, String displayNameIn, String fileName_StringIn, Button buttonIn)
{
	fileName_Int = fileName_IntIn;
	displayName = displayNameIn;
	fileName_String = fileName_StringIn;
	button = buttonIn;
	
}
public int getfileName_Int()
{
	return fileName_Int;
}


public String displayName()
{
	return displayName;
}
public String getfileName_String()
{
	return fileName_String;
}


public Button getButton()
{
	return button;
}
}
