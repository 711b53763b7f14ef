/*
 * Gson TypeToken capturing ArrayList<RespAd.AdMsg>; the subclass keeps the generic argument at
 * runtime.
 */
package com.galbetia.almanac.util;

import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

class StoreUtils$2 extends TypeToken<ArrayList<RespAd.AdMsg>> {
	public StoreUtils$2() {
	}
}
