/*
 * Holds one shared instance that an app sets up with a Context and then uses to route JSON
 * requests and stop calls to a service object. init stores the context here and in
 * VideoTroopsConstants, and turns off the JVM's DNS caching. It may replace the default jar name
 * and version constants with stored update info. It then builds a signature string by reading a
 * jar file line by line, and finally obtains and starts the service. process and stop only
 * delegate to that service, so init must run first.
 */
package com.fenberix.video.sdk.interfaces.logic;

import android.content.Context;

import com.github.snowdream.android.util.Log;
import com.fenberix.video.sdk.constant.VideoTroopsConstants;
import com.fenberix.video.sdk.interfaces.a.c;
import com.fenberix.video.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.video.sdk.interfaces.service.a;
import com.fenberix.video.sdk.interfaces.util.g;
import com.fenberix.video.sdk.interfaces.util.i;
import com.fenberix.video.sdk.interfaces.util.j;
import com.fenberix.video.sdk.interfaces.util.m;

import java.io.File;
import java.security.Security;
import java.util.List;

/**
 * 語音SDK的初始化與服務調用入口（單例）
 */
public class VideoSdkManager {

    public Context context;
    private static VideoSdkManager instance = null;
    private static final String TAG = VideoSdkManager.class.getSimpleName();
    
    private VideoSdkManager() {
        
    }
    
    /**
     * Created on the first call and reused afterwards, so every caller shares the same context and
     * service.
     */
    public static VideoSdkManager getInstance() {
        if (instance == null) {
            instance = new VideoSdkManager();
        }
        return instance;
    }
    
    /**
     * 初始化
     */
    public void init(Context context, boolean isDebug){
        VideoTroopsConstants.context = context;
        this.context = context;
        
        try {
            // A TTL of 0 makes InetAddress keep successful lookups for zero seconds, so each
            // connection resolves the host again; the negative TTL does the same for failed
            // lookups.
            Security.setProperty("networkaddress.cache.ttl", String.valueOf(0));
            Security.setProperty("networkaddress.cache.negative.ttl", String.valueOf(0));
        } catch (Exception e) {
            Log.w(TAG, "设置不缓存DNS" + e.getStackTrace().toString());
        }

        c.b().a(isDebug);
        LocalStroeUpdateInfo stroeUpdateInfo = m.a(c.b().f(), c.b().g());
        Log.d(TAG, "stroeUpdateInfo:" + stroeUpdateInfo);
        // The stored info overrides the constants only when it is non-null, its name passes j.b,
        // and it has a version number above 208; for example, 209 replaces them, while 208 or a
        // null number keeps the defaults.
        if (stroeUpdateInfo != null && j.b(stroeUpdateInfo.getVerSionName()) && stroeUpdateInfo.getVerSionNumber() != null
                && 208 < stroeUpdateInfo.getVerSionNumber().intValue()) {
            VideoTroopsConstants.jarFileName = stroeUpdateInfo.getVerSionName();
            VideoTroopsConstants.FENBERIX_VOICE_SDK_VERSION = stroeUpdateInfo.getVerSionNumber();
        }
        Log.i(TAG, "初始化的版本信息：" + VideoTroopsConstants.jarFileName
                +  VideoTroopsConstants.FENBERIX_VOICE_SDK_VERSION + c.b().d());
        
        // The signature is computed before the service is obtained and started at the end of init.
        VideoTroopsConstants.LOCAL_SIGNATRUE_VALUE = getLocalSignature(context);
        Log.w(TAG, "LiveConstants.LOCAL_SIGNATRUE_VALUE:" + VideoTroopsConstants.LOCAL_SIGNATRUE_VALUE);

        
        service = a.a();
        service.a(context);
    }
    
    /**
     * 動态獲取本地jar包的簽名信息
     */
    public String getLocalSignature(Context context) {
    	// The g.a() check picks the file: when true, the jar name and path go to the helper and
    	// the jar is read from path/jarname; otherwise the file read is one named 208 under the
    	// app's files directory.
    	String path = c.b().e();
        File file = null;
        if (g.a()) {
        	//外置卡是否存在
            com.fenberix.video.sdk.interfaces.b.a.a.a(context, "yaya_dynamic_realtime-voicesdk_2.0.8_201603281531.jar", path, false);
            file = new File(path + File.separator + "yaya_dynamic_realtime-voicesdk_2.0.8_201603281531.jar");
        } else {
            com.fenberix.video.sdk.interfaces.b.a.a.a(context, "yaya_dynamic_realtime-voicesdk_2.0.8_201603281531.jar");
            file = new File(context.getFilesDir() + File.separator + 208);
        }
        List<String> result = null;
        if (file != null) {
            result = i.a(file);
        }
        
        // Lines from i.a are joined with no separator, so line breaks are dropped; a null list
        // gives a null signature.
        if (result != null) {
            StringBuffer buffer = new StringBuffer();
            for (String line : result) {
                buffer.append(line);
            }
            return buffer.toString();
        }
        return null;
    }
    
    
    
	/**
	 * Assigned only in init; process and stop dereference it, so calling either before init throws
	 * NullPointerException.
	 */
	public a service;

	public void process(String json) {
	    service.a(context, json); 
	}
	
	public void stop(){
		service.c();
	}
}
