/*
 * channelType stays 0 until a test sets it.
 */
package com.quicksdk;

/**
 * Stand-in for the channel SDK's extension entry: answers the channel type it is set to.
 */
public class Extend {
	private static Extend instance;
	public int channelType;

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}
}
