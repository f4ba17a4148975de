/*
 * Runs the shared 1.8 reflection code against the v1_8_R2 server package.
 */
package nl.misatro.armorhud.versionspecific.implementations.v1_8_RA;

public class VolatileCode_v1_8_R2 extends VolatileCode_v1_8_RA {

	@Override
	public String getRelocation() {
		return "v1_8_R2";
	}
	
}
