/*
 * Declares the optional feature calls a plugin of this type exposes; U8Other forwards its
 * same-named methods to one instance.
 */
package com.elnetec.sdk.interfaces;

public interface IOther extends IPlugin {
	
	/**
	 * U8Other.init passes this key to PluginFactory.initPlugin to load the implementation of this
	 * interface.
	 */
	public final static int PLUGIN_TYPE = 7;
	public boolean isPlatformGameCenter(String platformType);
	public void openPlatformCenter(String platformType);
	public boolean supportCenter();
	public void doCenter();
	public void question();
	public void doService();
	public void doServiceWeb();
	public void WebConnec(String url,String type);
	public void sendMessage(String msg);
	public void showAchievements();
	public boolean unlockAchievements(int achievementId);
	public boolean checkQQVip();
	public void doQQApi();

}
