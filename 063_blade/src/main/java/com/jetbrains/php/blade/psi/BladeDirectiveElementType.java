package com.jetbrains.php.blade.psi;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** The token of a directive; its text is the directive as written, e.g. "@if". */
public class BladeDirectiveElementType extends BladeTokenType {
  private final String myText;

  public BladeDirectiveElementType(@NotNull @NonNls String text) {
    super("DIRECTIVE " + text);
    myText = text;
  }

  @NotNull
  public String getText() {
    return myText;
  }
}
