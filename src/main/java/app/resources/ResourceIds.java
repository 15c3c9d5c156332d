package app.resources;

/**
 * Holds seven int identifiers, each one greater than the previous.
 */
public final class ResourceIds {
  public static final int resourceId1;

  public static final int resourceId2;

  public static final int resourceId3;

  public static final int resourceId4;

  public static final int resourceId5;

  public static final int resourceId6;

  public static final int resourceId7;

  static {
    // Assigned here rather than at declaration, these are not compile-time constants, so other
    // classes read them at runtime instead of inlining them.
    resourceId1 = 2131624021;
    resourceId2 = 2131624022;
    resourceId3 = 2131624023;
    resourceId4 = 2131624024;
    resourceId5 = 2131624025;
    resourceId6 = 2131624026;
    resourceId7 = 2131624027;
  }
}
