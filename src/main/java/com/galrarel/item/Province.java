package com.galrarel.item;

/**
 * 省份列表的一项。
 */
public class Province {
	private String province;

	public Province(String province) {
		this.province = province;
	}

	public String getProvince() {
		return province;
	}

	@Override
	public String toString() {
		return province;
	}
}
