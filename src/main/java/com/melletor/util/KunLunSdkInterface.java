/*
 * Static entry points that forward each call, with its arguments unchanged, to the instance
 * returned by MainActivity.getInstance(). No state is kept here; the instance is looked up again
 * on every call.
 */
package com.melletor.util;

import com.melletor.allm3.MainActivity;

public class KunLunSdkInterface {

    // 是否官方包
    public static int CheckOfficialPackage() {
        // Returns the int from getIsOfficial as is; no mapping to a boolean happens here.
        return MainActivity.getInstance().getIsOfficial();
    }

    // 点魂登陆
    public static void LoginDianhun() {
        MainActivity.getInstance().loginDianhun();
    }

    // 昆仑登陆
    public static void LoginKunlun() {
        MainActivity.getInstance().loginKunLun();
    }

    // quick登陆
    public static void LoginQuick() {
        MainActivity.getInstance().loginQuick();
    }

    // 设置昆仑平台服务器Id
    public static void SetKunlunServerId(String serverId) {
        MainActivity.getInstance().SetKunlunServerID(serverId);
    }

    // 昆仑支付
    public static void DoPay(String productId,String productName, int productPrice, String cpOrderId) {
        // The price is an int here, unlike the string price EfunManager.EfunDoPay takes.
        MainActivity.getInstance().doPay(productId, productName, productPrice, cpOrderId);
    }

    // 上传角色信息
    public static void SubmitRoleInfo(String userID, String userName, String level, String battlePoint,
                                      String VIPLevel, String serverName) {
        MainActivity.getInstance().submitRoleInfo(userID, userName, level, battlePoint,
                VIPLevel, serverName);
    }

    // 重新登陆
    public static void Relogin() {
        MainActivity.getInstance().relogin();
    }

    // Quit直接退出
    public static void Quit() {
        MainActivity.getInstance().quit();
    }

    // 打开浏览器
    public static void OpenBrowser(String url) {
        MainActivity.getInstance().openBrowser(url);
    }

    // 获取包名
    public static void OrderPackageName() {
        // Returns nothing, so any value getAppInfo produces is not handed back through this
        // method.
        MainActivity.getInstance().getAppInfo();
    }

    // Back
    public static void OnKeyBackDown() {
        // The back key goes to the same quit() call as Quit, so both behave alike.
        MainActivity.getInstance().quit();
    }

    // 分享
    public static void OnSharedClick(String sPath, int shareTo, int shareType,
                                     String url, String title, String descript) {
        MainActivity.getInstance().OnSharedClicked(sPath, shareTo, shareType, url,
                title, descript);
    }

    // 保存图片
    public static void OnSavePhontClick(String ImagePath) {
        MainActivity.getInstance().OnSavePhontClick(ImagePath);
    }

    // 初始化微信
    public static void OnInitWXAPP(String appID) {
        MainActivity.getInstance().OnInitWXApp(appID);
    }


}
