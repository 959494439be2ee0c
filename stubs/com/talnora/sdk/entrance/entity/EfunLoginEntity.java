package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunLoginEntity extends EfunEntity<OnEfunLoginListener> {}
