/*
 * Integer constants, one per named style. Widget_Support_CoordinatorLayout alone is set in a
 * static initializer, so unlike the others it is not a compile-time constant and is not inlined
 * into code that reads it.
 */
package app.resourceids;

public final class StyleIds {
  public static final int TextAppearance_Compat_Notification = 2131689764;

  public static final int TextAppearance_Compat_Notification_Info = 2131689765;

  public static final int TextAppearance_Compat_Notification_Line2 = 2131689767;

  public static final int TextAppearance_Compat_Notification_Time = 2131689770;

  public static final int TextAppearance_Compat_Notification_Title = 2131689772;

  public static final int Widget_Compat_NotificationActionContainer = 2131689940;

  public static final int Widget_Compat_NotificationActionText = 2131689941;

  public static final int Widget_Support_CoordinatorLayout;

  static {
    Widget_Support_CoordinatorLayout = 2131689988;
  }
}
