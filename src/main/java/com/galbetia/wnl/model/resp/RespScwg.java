/*
 * Carries a response whose dataList holds NameML values from the zysm package. Unlike its sibling
 * classes it declares no nested type, and its getter returns the stored list itself.
 */
package com.galbetia.wnl.model.resp;

import com.galbetia.wnl.model.resp.zysm.NameML;

import java.util.ArrayList;

public class RespScwg extends BaseRespBean {
	private static final long serialVersionUID = 1L;

	private ArrayList<NameML> dataList;

	public ArrayList<NameML> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<NameML> dataList) {
		this.dataList = dataList;
	}
}
