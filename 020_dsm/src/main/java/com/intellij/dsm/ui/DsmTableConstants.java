/*
 * Colors of the matrix view: forward, backward and cyclic dependency marks, plus header
 * backgrounds and header text.
 */
package com.intellij.dsm.ui;

import java.awt.Color;

public interface DsmTableConstants {
  Color COLOR_FWD_DEP = new Color(0x7FC07F);
  Color COLOR_BCK_DEP = new Color(0xE0D060);
  Color COLOR_CYCLE = new Color(0xE06060);
  Color COLOR_HEADER_BG = new Color(0xE8E8E8);
  Color COLOR_SELECTED_HEADER_BG = new Color(0xA8C8F0);
  Color COLOR_HEADER_FG = Color.GRAY;
}
