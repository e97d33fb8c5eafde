// Stand-in for the vendor debugger library's URL holder.
package org.jetbrains.debugger;

import com.intellij.util.Url;

public interface HasUrl {
  Url getUrl();
}
