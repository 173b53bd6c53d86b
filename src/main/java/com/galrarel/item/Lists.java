package com.galrarel.item;

/**
 * 专业列表的一项。
 */
public class Lists {
	private String name;

	public Lists(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
