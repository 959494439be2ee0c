package com.talnora.msg.se;

/**自定义的开关配置类
 * 
 */
public final class BuildConfig {

	public static final boolean DEBUG = false; 
	
}
