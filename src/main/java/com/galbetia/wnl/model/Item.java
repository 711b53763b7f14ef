/*
 * A single entry of five text fields, each starting as an empty string and read or set through
 * plain accessors.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class Item implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Name = "";// 名称
	private String Content = "";// 简介
	private String Img = "";// 图片
	private String Explain = "";// 详细
	private String Type = "";// 类型

	public String getContent() {
		return Content;
	}

	public String getExplain() {
		return Explain;
	}

	public String getImg() {
		return Img;
	}

	public String getName() {
		return Name;
	}

	public String getType() {
		return Type;
	}

	/**
	 * Parameter names are lowercase and fields are capitalized, so no this. is needed. Giving a
	 * parameter its field's exact name would turn the line into a self-assignment.
	 */
	public void setContent(String content) {
		Content = content;
	}

	public void setExplain(String explain) {
		Explain = explain;
	}

	public void setImg(String img) {
		Img = img;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setType(String type) {
		Type = type;
	}

}
