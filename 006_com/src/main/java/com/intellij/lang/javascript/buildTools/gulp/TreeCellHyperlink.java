package com.intellij.lang.javascript.buildTools.gulp;

import java.awt.Rectangle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implemented by tree node user objects whose rendered cell contains a clickable hyperlink.
 */
public interface TreeCellHyperlink {

  @NotNull
  Runnable getClickHandler();

  /**
   * @return bounds which are relative to the rectangle returned by JTree#getPathBounds
   */
  @Nullable
  Rectangle getHyperlinkBounds();

  @Nullable
  String getToolTipText();
}
