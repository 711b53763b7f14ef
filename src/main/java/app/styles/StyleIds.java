/*
 * Declares int constants, one for each notification text appearance, notification action widget
 * and CoordinatorLayout style name; the class is abstract, so it cannot be instantiated directly
 * and only holds these values.
 */
package app.styles;

public abstract class StyleIds {
   public static final int TextAppearance_Compat_Notification = 2131951998;
   public static final int TextAppearance_Compat_Notification_Info = 2131951999;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131952001;
   public static final int TextAppearance_Compat_Notification_Time = 2131952004;
   public static final int TextAppearance_Compat_Notification_Title = 2131952006;
   public static final int Widget_Compat_NotificationActionContainer = 2131952245;
   public static final int Widget_Compat_NotificationActionText = 2131952246;
   public static final int Widget_Support_CoordinatorLayout = 2131952377;
}
