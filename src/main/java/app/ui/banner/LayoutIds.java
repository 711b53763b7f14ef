/*
 * Fixed integer identifiers named after banner, dialog and notification layouts, held as
 * compile-time constants that are inlined into referencing code when it compiles.
 */
package app.ui.banner;

/**
 * Abstract, so it cannot be instantiated directly; it only carries constants.
 */
public abstract class LayoutIds {

  public static final int bvp_layout = 2131558499;
  
  public static final int custom_dialog = 2131558516;
  
  public static final int notification_action = 2131558846;
  
  public static final int notification_action_tombstone = 2131558847;
  
  public static final int notification_template_custom_big = 2131558854;
  
  public static final int notification_template_icon_group = 2131558855;
  
  public static final int notification_template_part_chronometer = 2131558859;
  
  public static final int notification_template_part_time = 2131558860;
}
