/*
 * Singleton wrapper around a java.util.logging Logger that writes a message only when override is
 * true or Configuration.debugging is set. The logger starts null, so initialize must run before
 * any message passes that check.
 */
package nl.misatro.armorhud.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import nl.misatro.armorhud.configuration.Configuration;

public class PluginLogger {

	private Logger logger;
	private static PluginLogger instance;
	
	/**
	 * Creates the single instance on the first call; later calls return the same object.
	 */
	public static PluginLogger getInstance() {
		if (instance == null)
		{
			instance = new PluginLogger();
		}
		return instance;
	}

	public void initialize(Logger logger) {
		this.logger = logger;
	}

	public void info(String msg, boolean override) {
		// override forces output regardless of debugging; the same rule repeats in every method
		// below.
		if (override || Configuration.debugging)
		{
			logger.info(msg);
		}
	}

	public void severe(String msg, boolean override) {
		if (override || Configuration.debugging)
		{
			logger.severe(msg);
		}
	}

	public void warning(String msg, boolean override) {
		if (override || Configuration.debugging)
		{
			logger.warning(msg);
		}
	}

	public void log(Level level, String msg, boolean override) {
		if (override || Configuration.debugging)
		{
			logger.log(level, msg);
		}
	}

}
