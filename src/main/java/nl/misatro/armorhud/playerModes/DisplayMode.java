/*
 * Per-player HUD states; OFF is also what unset players read as.
 */
package nl.misatro.armorhud.playerModes;

public enum DisplayMode {
	
	OFF, ON, ALERT, AUTO;
	
}
