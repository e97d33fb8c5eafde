package com.intellij.database.scripting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Script text made of fragments of several kinds: the object's own source and the text put around it.
 */
public final class CompositeText {
  public enum Kind { ORIGINAL_TEXT, SQL_DELIMITER }

  public static final class Fragment {
    private final CharSequence myText;
    private final Kind myKind;

    public Fragment(@NotNull CharSequence text, @NotNull Kind kind) {
      myText = text;
      myKind = kind;
    }

    @NotNull
    public CharSequence getText() {
      return myText;
    }

    @NotNull
    public Kind getKind() {
      return myKind;
    }
  }

  private final List<Fragment> myFragments;

  public CompositeText(@NotNull List<Fragment> fragments) {
    myFragments = fragments;
  }

  /** The fragment of the object's own source text; null if there is none. */
  @Nullable
  public Fragment getContent() {
    for (Fragment fragment : myFragments) {
      if (fragment.getKind() == Kind.ORIGINAL_TEXT) return fragment;
    }
    return null;
  }
}
