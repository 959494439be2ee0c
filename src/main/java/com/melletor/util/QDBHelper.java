/*
 * Static helpers for a host activity: runtime lookups of resource IDs by name, the start offset
 * and length of three raw resources, localized strings, the expansion file path and the app
 * version code. Most methods read the static activity field, which only the one-argument
 * constructor sets, so an instance must be built with an Activity before they are called.
 * OnSharedClicked decodes an image file and passes the bitmap to EfunManager's share call.
 * getBitmapByte encodes a bitmap as full-quality JPEG bytes.
 */
package com.melletor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.talnora.msg.se.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class QDBHelper {

	public int shareType;

	private static final int THUMB_SIZE = 150;
	private static Context context;
	/**
	 * Shared by all instances: each use of the Activity constructor replaces it, and every method
	 * that resolves names through it throws NullPointerException while it is still null.
	 */
	static Activity activity = null;
	
	public QDBHelper(){
	}

	public QDBHelper(Activity ac) {
		
		activity = ac;
	}

	public void InitWXShare(String appid) {

	}

	/**
	 * When no file exists at sPath nothing happens; otherwise the decoded image is handed to the
	 * share call.
	 */
	public void OnSharedClicked(String sPath,int shareTo, int shareType, String url,
		String title,String description) {
		File file = new File(sPath);
		if (file.exists()) {
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
			// value is passed on unchanged.
			Bitmap bmp_img = BitmapFactory.decodeFile(sPath); 
			EfunManager.getInstance().EfunShare(bmp_img);
        }
	}

	public  byte[] getBitmapByte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 is the top of the 0 to 100 JPEG range; reading the bytes after close works
		// because closing a ByteArrayOutputStream has no effect on its buffer.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Appends the current milliseconds to type; for example, "img" at 1000 ms gives "img1000", and
	 * a null type gives just the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Resolves the raw resource named asset through the static activity but opens it through the
	 * passed context's Resources. The start offset is where the resource's bytes begin inside the
	 * file behind the descriptor. An IOException yields 0.
	 */
	public long GetResOffset(Context context) {
		long offset = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("asset", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的偏移(開始)位址
			offset = afd.getStartOffset();
			// The offset has already been copied into a local, so it stays valid after the
			// descriptor is closed.
			afd.close();
			
		} catch (IOException e) {
			offset = 0;
		}
		return offset;
	}

	/**
	 * Same lookup as GetResOffset but returns the byte length; together the pair locates the data,
	 * so offset 4096 with length 1000 covers bytes 4096 to 5095.
	 */
	public long GetResLength(Context context) {
		long length = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("asset", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的長度
			length = afd.getLength();
			afd.close();
		} catch (IOException e) {
			length = 0;
		}
		return length;
	}

	/**
	 * Same offset pattern, applied to the raw resource named base.
	 */
	public long GetBasePatchOffset(Context context){		
		long offset = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("base", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的偏移(開始)位址
			offset = afd.getStartOffset();
			afd.close();
		} catch (IOException e) {
			offset = 0;
		}
		return offset;		
	}
	

	/**
	 * Length counterpart of GetBasePatchOffset for the resource named base; 0 on IOException.
	 */
	public long GetBasePatchLength(Context context){
		long length = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("base", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的長度
			length = afd.getLength();
			afd.close();
		} catch (IOException e) {
			length = 0;
		}
		return length;			
		
	}

	/**
	 * Same offset pattern, applied to the raw resource named base_resource.
	 */
	public long GetBaseResourceOffset(Context context){
		long offset = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("base_resource", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的偏移(開始)位址
			offset = afd.getStartOffset();
			afd.close();
		} catch (IOException e) {
			offset = 0;
		}
		return offset;		
	}

	/**
	 * Length counterpart of GetBaseResourceOffset; 0 on IOException.
	 */
	public long GetBaseResourceLength(Context context){
		long length = 0; 
		AssetFileDescriptor afd = null;
		try {
			Resources res = context.getResources();
			// 打開資源原始檔
			afd = res.openRawResourceFd( 
					activity.getResources().getIdentifier("base_resource", "raw", activity.getPackageName()) );
			// 獲取資源原始檔的長度
			length = afd.getLength();
			afd.close();
		} catch (IOException e) {
			length = 0;
		}
		return length;		
		
	}

	/**
	 * These two use compile-time R constants, so they work even before the static activity is set.
	 */
	public static int getLauncharIcon() {
		return R.drawable.ic_launcher;
	}
	
	public static int getPushIcon(){
		return R.drawable.push;
	}
	
	/**
	 * getIdentifier returns 0 when the package has no resource of that name and type, so callers
	 * receive 0 rather than an exception.
	 */
	public static int getRdecode(){
		return activity.getResources().getIdentifier("decode", "id", activity.getPackageName());
	}
	
	public static int getRquit(){
		return activity.getResources().getIdentifier("quit", "id", activity.getPackageName());
	}
	public static int getRdecode_succeeded(){
		return activity.getResources().getIdentifier("decode_succeeded", "id", activity.getPackageName());		
	}

	public static int getRdecode_failed(){
		return activity.getResources().getIdentifier("decode_failed", "id", activity.getPackageName());
	}

	public static int getRactivity_qr_scan(){
		return activity.getResources().getIdentifier("activity_qr_scan", "layout", activity.getPackageName());		
	}

	public static int getR_TopMask(){
		return activity.getResources().getIdentifier("top_mask", "id", activity.getPackageName());
	}

	public static int getRcapture_containter(){
		return activity.getResources().getIdentifier("capture_containter", "id", activity.getPackageName());
	}

	public static int getRcapture_crop_layout(){
		return activity.getResources().getIdentifier("capture_crop_layout", "id", activity.getPackageName());
	}

	public static int getRcapture_preview(){
		return activity.getResources().getIdentifier("capture_preview", "id", activity.getPackageName());
	}

	public static int getRcapture_scan_line(){
		return activity.getResources().getIdentifier("capture_scan_line", "id", activity.getPackageName());
	}

	/**
	 * Resolves the same top_mask id as getR_TopMask.
	 */
	public static int getRtop_mask(){
		return activity.getResources().getIdentifier("top_mask", "id", activity.getPackageName());
	}

	public static int getRbeep(){
		return activity.getResources().getIdentifier("beep", "raw", activity.getPackageName());
	}

	public static int getRauto_focus(){
		return activity.getResources().getIdentifier("auto_focus", "id", activity.getPackageName());
	}

	public static int getRrestart_preview(){
		return activity.getResources().getIdentifier("restart_preview", "id", activity.getPackageName());
	}

	/**
	 * Computed once, when the class is initialized.
	 */
	private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath(); 

	/* looks up a string resource, using the "en_" variant when the game language is English */
	public static String getRString(String id) {
		String retVal;
		// The name is looked up after AppendLanguage, so "title" becomes "en_title" under en_US;
		// if that name is absent, getIdentifier gives 0 and getString(0) throws
		// Resources.NotFoundException.
		int ret = activity.getResources().getIdentifier(AppendLanguage(id), "string", activity.getPackageName());
		retVal = activity.getString(ret);
		return retVal;
	}

	public static String AppendLanguage(String sName) {
		// Comparing from the literal keeps a null gameLanguage from throwing; any value other than
		// exactly en_US leaves the name unchanged.
		if("en_US".equals(EfunManager.gameLanguage)){
			sName = "en_" + sName;
		}
		return sName;
	}

	/**
	 * Builds <external storage>/Android/obb/<package>/main.<versionCode>.<package>.obb; for
	 * example, version 12 of package p gives main.12.p.obb. The path is returned only when storage
	 * is mounted, the folder exists, the version is positive and the file is a regular file;
	 * otherwise the result is the empty string.
	 */
	public static String GetObbDataPath() {
		String strPackageName = activity.getPackageName();
		String strRet = "";

		try {
			int nMainVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;// versionCode
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断SD卡是否存在
			if (sdCardExist) {

				File sdDir = Environment.getExternalStorageDirectory();	//获取根目录
				//存放扩展包的路径
				File obbPath = new File(sdDir.toString() + "/Android/obb/" + strPackageName);
				//判断扩展包路径是否存在并且版本己得到
				if (obbPath.exists() && nMainVersion > 0) {
					String strMainPath = obbPath + File.separator + "main."
							+ nMainVersion + "." + strPackageName + ".obb";
					File main = new File(strMainPath);
					if (main.isFile()) {
						strRet = strMainPath;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return strRet;
	}

	public static int GetApkVersionCode(){
		// Stays -1 when the package info cannot be read.
		int nVersionCode = -1;
		try {
			nVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;// versionCode
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return nVersionCode;
	}
}
