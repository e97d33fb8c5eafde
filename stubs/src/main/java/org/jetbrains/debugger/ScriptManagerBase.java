// Stand-in for the vendor debugger library's script manager base: a URL of a scheme other than http(s), file or vm is special.
package org.jetbrains.debugger;

import com.intellij.util.Url;

public abstract class ScriptManagerBase implements ScriptManager {
  public static boolean isSpecial(Url url) {
    String scheme = url.getScheme();
    return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file") && !scheme.equals("vm");
  }
}
