// Stand-in for the host's completion item builder: a lookup string, shown bold or not.
package com.intellij.codeInsight.lookup;

public final class LookupElementBuilder extends LookupElement {
  private final String myLookupString;
  private final boolean myBold;

  private LookupElementBuilder(String lookupString, boolean bold) {
    myLookupString = lookupString;
    myBold = bold;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, false);
  }

  public LookupElementBuilder bold() {
    return new LookupElementBuilder(myLookupString, true);
  }

  public boolean isBold() {
    return myBold;
  }

  @Override
  public String getLookupString() {
    return myLookupString;
  }
}
