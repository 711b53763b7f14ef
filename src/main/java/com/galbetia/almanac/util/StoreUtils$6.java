/*
 * Gson TypeToken capturing ArrayList<WeatherFriend>, so the full generic type is available at
 * runtime.
 */
package com.galbetia.almanac.util;

import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.WeatherFriend;

import java.util.ArrayList;

class StoreUtils$6 extends TypeToken<ArrayList<WeatherFriend>> {
	public StoreUtils$6() {
	}
}
