package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunLogoutEntity extends EfunEntity<EfunUICallBack.EfunUiLogoutCallBack> {}
