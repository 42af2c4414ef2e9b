/*
 * A missing key gives null.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * Stand-in for the host SDK's params: the settings read from the app's settings file.
 */
public class SDKParams extends Properties {
	public String getString(String key) {
		return getProperty(key);
	}
}
