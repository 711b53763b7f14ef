/*
 * Serializable record with an int id and four strings; the strings start as "" rather than null,
 * but the setters store whatever they receive, including null.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class Yzhs implements Serializable
{

	/**
	 * Fixed at 1L, so adding or removing fields does not by itself make earlier serialized
	 * instances unreadable, though changing a field's type still can.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private String name = "";

	private String desc = "";

	/**
	 * 吉凶
	 */
	private String jixiong = "";

	private String huajie = "";

	public String getDesc()
	{
		return desc;
	}

	public String getHuajie()
	{
		return huajie;
	}

	public int getId()
	{
		return id;
	}

	public String getJixiong()
	{
		return jixiong;
	}

	public String getName()
	{
		return name;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public void setHuajie(String huajie)
	{
		this.huajie = huajie;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setJixiong(String jixiong)
	{
		this.jixiong = jixiong;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
