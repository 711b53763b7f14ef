/*
 * Gson TypeToken capturing ArrayList<EventBean>, which keeps the element type past erasure.
 */
package com.galbetia.almanac.util;

import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.resp.EventBean;

import java.util.ArrayList;

class StoreUtils$1 extends TypeToken<ArrayList<EventBean>> {
	public StoreUtils$1() {
	}
}
