package com.talnora.sdk.entrance.entity;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Stand-in for the publisher SDK (not served by any registry); only what EfunManager uses.
 * The base of the stand-in's entities: the callback the SDK answers, and a description of the
 * values an entity was given, which the SDK stand-in writes to the log.
 */
public class EfunEntity<C> {
	private C efunCallBack;

	public void setEfunCallBack(C efunCallBack) {
		this.efunCallBack = efunCallBack;
	}

	public C getEfunCallBack() {
		return efunCallBack;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('{');
		for (Class<?> type = getClass(); type != EfunEntity.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				try {
					Object value = field.get(this);
					text.append(field.getName()).append('=').append(
							value instanceof Object[] ? Arrays.toString((Object[]) value) : value).append(", ");
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return text.append('}').toString();
	}
}
