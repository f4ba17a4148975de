/*
 * Armor-slot labels set by loadSettings, cut to twelve characters and then given a trailing colon.
 */
package nl.misatro.armorhud.configuration;

public class LanguageConfig {
	
	public static String helmet;
	public static String chest;
	public static String legs;
	public static String boots;
}
