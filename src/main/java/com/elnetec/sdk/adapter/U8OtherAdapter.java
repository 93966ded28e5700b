/*
 * Gives each IOther operation a default so that a plugin subclass overrides only what it supports:
 * void calls do nothing and boolean queries return false.
 */
package com.elnetec.sdk.adapter;

import com.elnetec.sdk.interfaces.IOther;

public abstract class U8OtherAdapter implements IOther {

	@Override
	public boolean isPlatformGameCenter(String platformType) {
		return false;
	}

	@Override
	public void openPlatformCenter(String platformType) {
		
	}

	@Override
	public boolean supportCenter() {
		return false;
	}

	@Override
	public void doCenter() {
		
	}

	@Override
	public void question() {
		
	}

	@Override
	public void doService() {
		
	}

	@Override
	public void doServiceWeb() {

	}

	@Override
	public void WebConnec(String url, String type) {
	}

	@Override
	public void sendMessage(String msg) {
	}

	/**
	 * This comes to IOther from IPlugin and is redeclared abstract, so every concrete subclass
	 * must say which method names it handles.
	 */
	@Override
	public abstract boolean isSupportMethod(String methodName);

	@Override
	public void showAchievements() {
	}

	@Override
	public boolean unlockAchievements(int achievementId) {
		return false;
	}

	@Override
	public boolean checkQQVip() {
		return false;
	}

	@Override
	public void doQQApi() {

	}
}
