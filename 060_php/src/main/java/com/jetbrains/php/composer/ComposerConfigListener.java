/*
 * Callback for changes to the composer config path, the library status, or both.
 */
package com.jetbrains.php.composer;

import java.util.EventListener;

public interface ComposerConfigListener extends EventListener {
  void configPathOrLibraryStatusChanged(boolean configPathChanged, boolean libraryStatusChanged);
}
