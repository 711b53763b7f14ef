/*
 * A final class with no fields or methods, so its instances carry no state.
 */
package com.galbetia.wnl.astrology.ui;

public final class EmptyHolder {

}
