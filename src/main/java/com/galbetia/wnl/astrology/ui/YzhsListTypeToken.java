/*
 * Captures ArrayList<Yzhs> as a Gson TypeToken so that JSON parses into that typed list.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.Yzhs;

import java.util.ArrayList;

class YzhsListTypeToken extends TypeToken<ArrayList<Yzhs>>{
    public YzhsListTypeToken() {}
}
