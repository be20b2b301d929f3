package com.melnelor.bdf.framework.core.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The system configuration file: the application.properties on the classpath, read once.
 */
public class GlobalConfig {

	public static final String CONFIG_FILE = "application.properties";

	private static Properties properties;

	/**
	 * The value of the key, or null where the key or the file is absent.
	 */
	public static synchronized String get(String key) {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = GlobalConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
				if (in != null) {
					properties.load(in);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return properties.getProperty(key);
	}
}
