/*
 * Gson TypeToken for ArrayList<RespAd.AdMsg>, the same captured type as StoreUtils$2.
 */
package com.galbetia.almanac.util;

import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

class StoreUtils$4 extends TypeToken<ArrayList<RespAd.AdMsg>> {
	public StoreUtils$4() {
	}
}
