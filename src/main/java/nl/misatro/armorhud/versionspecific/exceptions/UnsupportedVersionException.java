package nl.misatro.armorhud.versionspecific.exceptions;

/**
 * Checked, so every VolatileCode operation has to declare or handle it.
 */
public class UnsupportedVersionException extends Exception {
	
	private static final long serialVersionUID = -2710309615881785320L;
	
	/** Create a new UnsupportedVersionException. */
	public UnsupportedVersionException() {
	}

	/** Create a new UnsupportedVersionException.
	 * @param message The message the UnsupportedVersionException will hold */
	public UnsupportedVersionException(String message) {
		super(message);
	}
}
