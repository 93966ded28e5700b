/*
 * Builds plugin objects by reflection from plugin_config.properties. Each call reads the resource
 * again and looks up the type as a key. The single shared factory keeps no state between calls, so
 * they can come in any order.
 */
package com.elnetec.sdk;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * Makes plugins by type. plugin_config.properties at the class-path root maps each type number to
 * the class name of its implementation, which needs a no-argument constructor.
 */
public class PluginFactory {

	private static PluginFactory instance;

	private PluginFactory() {

	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * A new instance of the class named for type, or null when none is named or it can't be made.
	 */
	public Object initPlugin(int type) {
		Properties config = new Properties();
		try (InputStream in = PluginFactory.class.getResourceAsStream("/plugin_config.properties")) {
			if (in != null) {
				config.load(in);
			}
			// The key is the type written in decimal, so type 7 reads the entry "7". A missing
			// resource leaves config empty, so every type ends at this lookup with null.
			String className = config.getProperty(String.valueOf(type));
			if (className != null) {
				// The name is trimmed, so trailing spaces in the file do no harm. The caller gets
				// a plain Object and must cast it to the plugin type it expects.
				return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
			}
			Log.e("PluginFactory", "no plugin configured for type " + type);
		} catch (Exception e) {
			Log.e("PluginFactory", "plugin of type " + type + " can't be made", e);
		}
		return null;
	}
}
