package com.galrarel.item;

/**
 * 视频讲座列表的一行：图标、课程名和说明。
 */
public class Videos {
	private int imageId;
	private String name;
	private String remark;

	public Videos(int imageId, String name, String remark) {
		this.imageId = imageId;
		this.name = name;
		this.remark = remark;
	}

	public int getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}
}
