package com.intellij.lang.javascript.frameworks.amd;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * Helpers of AMD (RequireJS) module resolution.
 */
public class JSAmdUtil {
  /**
   * Which of two files lies closer to the context file: negative for the first, positive for the second, zero when
   * they share as deep a folder with it. Closeness is the depth of the deepest folder a file shares with the context.
   */
  public static int compareClosenessesToContext(VirtualFile first, VirtualFile second, VirtualFile context) {
    return commonDepth(second, context) - commonDepth(first, context);
  }

  private static int commonDepth(VirtualFile file, VirtualFile context) {
    if (file == null || context == null) return 0;
    String[] a = file.getPath().split("/");
    String[] b = context.getPath().split("/");
    int depth = 0;
    // the last part is the file's own name
    while (depth < a.length - 1 && depth < b.length - 1 && a[depth].equals(b[depth])) depth++;
    return depth;
  }
}
