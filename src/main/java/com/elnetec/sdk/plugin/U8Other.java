/*
 * Gives callers one shared entry point to the loaded IOther plugin. init asks PluginFactory for
 * the plugin and stores it in otherPlugin, and every other instance method forwards to it. Until
 * init has run, or when the factory yields null, void calls do nothing and boolean calls return
 * false, so callers need no null checks of their own.
 */
package com.elnetec.sdk.plugin;

import com.elnetec.sdk.PluginFactory;
import com.elnetec.sdk.interfaces.IOther;

public class U8Other {

	private static U8Other instance;

	private IOther otherPlugin;

	private U8Other() {

	}

	public void WebConnec(String url,String type){
		if (otherPlugin != null) {
			otherPlugin.WebConnec(url,type);
		}
	}

	public boolean checkQQVip(){
		return  otherPlugin != null && otherPlugin.checkQQVip();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static U8Other getInstance() {
		if (instance == null) {
			instance = new U8Other();
		}
		return instance;
	}

	public void doCenter() {
		if (otherPlugin != null) {
			otherPlugin.doCenter();
		}
	}

	public void doQQApi(){
		if (otherPlugin != null) {
			otherPlugin.doQQApi();
		}
	}

	public void doService() {
		if (otherPlugin != null) {
			otherPlugin.doService();
		}
	}

	public void doServiceWeb() {
		if (otherPlugin != null) {
			otherPlugin.doServiceWeb();
		}
	}

	/**
	 * Calling this again replaces the held plugin with whatever the factory now returns for
	 * PLUGIN_TYPE.
	 */
	public void init() {
		otherPlugin = (IOther) PluginFactory.getInstance().initPlugin(
				IOther.PLUGIN_TYPE);
	}

	public boolean isPlatformGameCenter(String platformType) {
		return otherPlugin != null && otherPlugin.isPlatformGameCenter(platformType);

	}

	/**
	 * Delegates to the plugin's isSupportMethod and returns false when no plugin is loaded.
	 */
	public boolean isSupport(String methodName) {
		return otherPlugin != null && otherPlugin.isSupportMethod(methodName);
	}

	public void openPlatformCenter(String platformType) {
		if (otherPlugin != null) {
			otherPlugin.openPlatformCenter(platformType);
		}
	}

	public void question() {
		if (otherPlugin != null) {
			otherPlugin.question();
		}
	}

	public void sendMessage(String msg) {
		if (otherPlugin != null) {
			otherPlugin.sendMessage(msg);
		}
	}

	public void showAchievements() {
		if (otherPlugin != null) {
			otherPlugin.showAchievements();
		}
	}

	public boolean supportCenter() {
		return otherPlugin != null && otherPlugin.supportCenter();

	}

	public boolean unlockAchievements(int achievementId) {
		return otherPlugin != null && otherPlugin.unlockAchievements(achievementId);
	}
}
