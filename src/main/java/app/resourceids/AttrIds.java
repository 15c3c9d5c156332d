/*
 * Integer constants, one per named attribute, exposed as public static fields. All of them except
 * coordinatorLayoutStyle are compile-time constants and are copied into any code that reads them.
 * That one is assigned in a static initializer, so it is read from this class at run time instead.
 */
package app.resourceids;

public final class AttrIds {
  public static final int alpha = 2130903082;

  public static final int font = 2130903270;

  public static final int fontProviderAuthority = 2130903272;

  public static final int fontProviderCerts = 2130903273;

  public static final int fontProviderFetchStrategy = 2130903274;

  public static final int fontProviderFetchTimeout = 2130903275;

  public static final int fontProviderPackage = 2130903276;

  public static final int fontProviderQuery = 2130903277;

  public static final int fontStyle = 2130903278;

  public static final int fontVariationSettings = 2130903279;

  public static final int fontWeight = 2130903280;

  public static final int keylines = 2130903324;

  public static final int layout_anchor = 2130903329;

  public static final int layout_anchorGravity = 2130903330;

  public static final int layout_behavior = 2130903332;

  public static final int layout_dodgeInsetEdges = 2130903376;

  public static final int layout_insetEdge = 2130903386;

  public static final int layout_keyline = 2130903387;

  public static final int statusBarBackground = 2130903506;

  public static final int ttcIndex = 2130903604;

  /**
   * Because the value is assigned in the static block rather than at its declaration, this is not
   * a constant expression and cannot be used as a switch case label.
   */
  public static final int coordinatorLayoutStyle;

  static {
    coordinatorLayoutStyle = 2130903219;
  }
}
