package nl.misatro.armorhud.utils;

/**
 * Widths of text as the Minecraft 1.8 client's default font draws it, counted in spaces, used to
 * line up the durability numbers in fixed-position mode.
 */
public class Utils {

	private static final double SPACE_WIDTH = 4;

	/**
	 * Each width includes the 1-pixel gap after the glyph. A colour code (the section sign and the
	 * character after it) takes no width. "Helmet:" is 33 pixels, 8.25 spaces.
	 */
	public static double getSpaces(String text) {
		int pixels = 0;
		for (int i = 0; i < text.length(); i++) {
			char character = text.charAt(i);
			if (character == '\u00a7') {
				i++;
			} else if (character == ' ') {
				pixels += 4;
			} else if ("i!,.:;|'".indexOf(character) >= 0) {
				pixels += 2;
			} else if ("l`".indexOf(character) >= 0) {
				pixels += 3;
			} else if ("It[]".indexOf(character) >= 0) {
				pixels += 4;
			} else if ("fk\"()*<>{}".indexOf(character) >= 0) {
				pixels += 5;
			} else if ("@~".indexOf(character) >= 0) {
				pixels += 7;
			} else {
				pixels += 6;
			}
		}
		return pixels / SPACE_WIDTH;
	}

	/**
	 * The count is rounded to the nearest whole number; 0 or less gives an empty string.
	 */
	public static String getSpacesString(double spaces) {
		StringBuilder builder = new StringBuilder();
		for (long i = Math.round(spaces); i > 0; i--) {
			builder.append(' ');
		}
		return builder.toString();
	}
}
