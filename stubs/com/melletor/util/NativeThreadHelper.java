package com.melletor.util;

/**
 * Stand-in for the game engine's thread queue (the engine is not part of this project): the task
 * runs at once on the caller's thread.
 */
public class NativeThreadHelper {
	public static void RunOnNativeThread(Runnable task) {
		task.run();
	}
}
