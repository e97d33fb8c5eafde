// Stand-in for the host's cut/copy/paste bundle of a component.
package com.intellij.ide;

public interface CopyPasteSupport {
  CutProvider getCutProvider();

  CopyProvider getCopyProvider();

  PasteProvider getPasteProvider();
}
