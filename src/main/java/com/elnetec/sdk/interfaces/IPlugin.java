/*
 * Lets callers ask a plugin which named methods it provides.
 */
package com.elnetec.sdk.interfaces;

public interface IPlugin {

	/**
	 * Whether the plugin provides the named method.
	 */
	public boolean isSupportMethod(String methodName);
}
