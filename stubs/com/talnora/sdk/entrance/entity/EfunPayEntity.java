package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;

/** Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses. */
public class EfunPayEntity extends EfunRoleEntity<EfunPayCallBack> {
	private String payType;
	private String productId;
	private String payMoney;

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
