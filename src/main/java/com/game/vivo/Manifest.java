/*
 * Holds the generated custom permission name for this app package.
 */
package com.game.vivo;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.szjp.mnglqc2.vivoad.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
