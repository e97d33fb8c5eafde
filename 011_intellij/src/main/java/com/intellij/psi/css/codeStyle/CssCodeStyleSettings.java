package com.intellij.psi.css.codeStyle;

/** The style settings of stylesheets the formatter blocks are made with; the blocks keep the host's defaults. */
public class CssCodeStyleSettings {
}
