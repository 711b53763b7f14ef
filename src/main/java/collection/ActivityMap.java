package collection;

import android.app.Activity;

import java.util.LinkedHashMap;

/** Live activities by key (class name plus identity hash), in the order they were created. */
public class ActivityMap extends LinkedHashMap<String, Activity> {
}
