package com.galrarel.item;

/**
 * 资讯列表的一行：标题及其前后两个字段（来源与日期）。
 */
public class News {
	private String source;
	private String title;
	private String date;

	public News(String source, String title, String date) {
		this.source = source;
		this.title = title;
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}
}
