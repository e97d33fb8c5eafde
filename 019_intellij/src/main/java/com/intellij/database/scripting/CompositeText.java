package com.intellij.database.scripting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Script text made of fragments of several kinds: the object's own source and the text put around it.
 */
public final class CompositeText {
  public enum Kind { ORIGINAL_TEXT, SQL_DELIMITER, SPECIFICATION_TEXT, FIXED_TEXT, GENERATED_TEXT }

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

  /** The first fragment of the kind; null if there is none. */
  @Nullable
  public Fragment first(@NotNull Kind kind) {
    for (Fragment fragment : myFragments) {
      if (fragment.getKind() == kind) return fragment;
    }
    return null;
  }

  /** The fragment of the object's own source text; null if there is none. */
  @Nullable
  public Fragment getContent() {
    return first(Kind.ORIGINAL_TEXT);
  }

  /** The whole text, its fragments one after another. */
  @NotNull
  public String getText() {
    StringBuilder text = new StringBuilder();
    for (Fragment fragment : myFragments) text.append(fragment.getText());
    return text.toString();
  }
}
