package nl.misatro.armorhud.versionspecific;

import java.util.ArrayList;
import java.util.List;

import nl.misatro.armorhud.versionspecific.implementations.VolatileCode_NotFound;
import nl.misatro.armorhud.versionspecific.implementations.v1_8_RA.VolatileCode_v1_8_R1;
import nl.misatro.armorhud.versionspecific.implementations.v1_8_RA.VolatileCode_v1_8_R2;
import nl.misatro.armorhud.versionspecific.implementations.v1_8_RA.VolatileCode_v1_8_R3;
import nl.misatro.armorhud.versionspecific.interfaces.VolatileCode;

/**
 * Lazily created single shared instance; the constructor is protected, so outside code is meant to
 * go through get().
 */
public class VolatileCodeHandler {

	private static VolatileCodeHandler instance;
	/**
	 * Starts as the fallback so getVolatileCode never returns null, even before initialize or when
	 * no version matches.
	 */
	private VolatileCode selectedVolatileCode = new VolatileCode_NotFound();

	protected VolatileCodeHandler() {
	}

	/** Get the instance of {@linkplain VolatileCodeHandler}. 
	 * @return The instance of VolatileCodeHandler */
	public static VolatileCodeHandler get() {
		if (instance == null) {
			instance = new VolatileCodeHandler();
		}
		return instance;
	}

	/** Initialize this class and find the correct VolatileCode.
	 * @return true if initialization has succeeded*/
	public boolean initialize() {
		List<VolatileCode> volatileCodes = getAvailableVolatileCodes();
		for (VolatileCode volatileCode : volatileCodes) {
			// The first match wins, so list order decides if more than one claims the running
			// version. If none match, the fallback stays selected.
			if (volatileCode.isCorrectVersion()) {
				selectedVolatileCode = volatileCode;
				return true;
			}
		}
		return false;
	}

	/** Get the selected VolatileCode.
	 * Returns VolatileCode_NotFound by default.
	 * Initialize needs to be called before the correct VersionCode will be returned.
	 * @return The selected VolatileCode */
	public VolatileCode getVolatileCode() {
		return selectedVolatileCode;
	}

	/** Get a List of supported versions.
	 * @return A list of supported versions */
	public List<String> getVersionsSupported() {
		List<String> versionsSupported = new ArrayList<String>();
		List<VolatileCode> volatileCodes = getAvailableVolatileCodes();
		for (VolatileCode volatileCode : volatileCodes) {
			versionsSupported.add(volatileCode.getRelocation());
		}
		return versionsSupported;
	}

	/**
	 * Builds new instances on every call. A new supported version must be added here to be
	 * detected and listed.
	 */
	private List<VolatileCode> getAvailableVolatileCodes() {
		List<VolatileCode> volatileCodes = new ArrayList<VolatileCode>();
		volatileCodes.add(new VolatileCode_v1_8_R1());
		volatileCodes.add(new VolatileCode_v1_8_R2());
		volatileCodes.add(new VolatileCode_v1_8_R3());
		return volatileCodes;
	}
}
