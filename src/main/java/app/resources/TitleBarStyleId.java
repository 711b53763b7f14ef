/*
 * One int constant identifying the title bar's default style.
 */
package app.resources;

public abstract class TitleBarStyleId {

    public static final int TitleBarDefaultStyle = 2131952165;
}
