/*
 * Shrinks a text size by a fixed step for each listed language tag that equals the current
 * lowercased language, logging the tag and each reduced size.
 */
package com.talnora.invite.utils;

import android.util.Log;

/**
 * Text size util.
 *
 */
public class EfunFBTextSizeUtil {
	
	public static int getTextSizeBaseOnLanguage(int originalSize,int reduceSize,String[] specialLanguage){
		int result = originalSize;
		String currentTag = FBControls.instance().getLanguageBean().toLowerCase();
		Log.i("efun", "currentLanguage: "+currentTag);
		
		// every matching entry reduces the size once more
		for(int i=0;i<specialLanguage.length;i++){
			// Entries must be lowercase to match; for example, size 16 with step 2 and one match
			// gives 14.
			if(specialLanguage[i].equals(currentTag)){
				result = result-reduceSize;
				Log.i("efun", "currentLanguage: "+currentTag + "size :"+result);
			}
		}
		return result;
	}
}
