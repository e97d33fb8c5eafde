// Stand-in for the host's completion item builder: a lookup string, shown bold or not, with the texts, icon and renderer set.
package com.intellij.codeInsight.lookup;

public final class LookupElementBuilder extends LookupElement {
  private final String myLookupString;
  private boolean myBold;

  private LookupElementBuilder(String lookupString, boolean bold) {
    myLookupString = lookupString;
    myBold = bold;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, false);
  }

  /**
   * Keeps only the lookup string, dropping the object and every other setting, which the host's
   * copy keeps.
   */
  public LookupElementBuilder bold() {
    return new LookupElementBuilder(myLookupString, true);
  }

  /**
   * Changes this builder in place, as the with-methods here do; the host's builder is immutable
   * and returns a changed copy.
   */
  public LookupElementBuilder withBoldness(boolean bold) {
    myBold = bold;
    return this;
  }

  public boolean isBold() {
    return myBold;
  }

  @Override
  public String getLookupString() {
    return myLookupString;
  }

  private Object myObject;
  private final java.util.Set<String> myAllLookupStrings = new java.util.LinkedHashSet<>();
  private boolean myCaseSensitive = true;
  private javax.swing.Icon myIcon;
  private String myTailText;
  private String myTypeText;
  private com.intellij.codeInsight.completion.InsertHandler<LookupElement> myInsertHandler;
  private LookupElementRenderer<LookupElement> myRenderer;

  /** An item for the object, shown and inserted as the lookup string. */
  public static LookupElementBuilder create(Object object, String lookupString) {
    LookupElementBuilder builder = new LookupElementBuilder(lookupString, false);
    builder.myObject = object;
    return builder;
  }

  public static LookupElementBuilder create(com.intellij.psi.PsiNamedElement element) {
    return create(element, element.getName());
  }

  @Override
  public Object getObject() {
    return myObject != null ? myObject : myLookupString;
  }

  public LookupElementBuilder withCaseSensitivity(boolean caseSensitive) {
    myCaseSensitive = caseSensitive;
    return this;
  }

  public LookupElementBuilder withIcon(javax.swing.Icon icon) {
    myIcon = icon;
    return this;
  }

  public LookupElementBuilder withLookupString(String another) {
    myAllLookupStrings.add(another);
    return this;
  }

  public LookupElementBuilder withTailText(String tailText) {
    return withTailText(tailText, false);
  }

  public LookupElementBuilder withTailText(String tailText, boolean grayed) {
    myTailText = tailText;
    return this;
  }

  public LookupElementBuilder withTypeText(String typeText) {
    myTypeText = typeText;
    return this;
  }

  @SuppressWarnings("unchecked")
  public LookupElementBuilder withInsertHandler(com.intellij.codeInsight.completion.InsertHandler insertHandler) {
    // Only stored: handleInsert is not overridden, so inserting runs no handler, unlike the host.
    myInsertHandler = insertHandler;
    return this;
  }

  @SuppressWarnings("unchecked")
  public LookupElementBuilder withRenderer(LookupElementRenderer renderer) {
    myRenderer = renderer;
    return this;
  }

  private String myPresentableText;

  public LookupElementBuilder withPresentableText(String presentableText) {
    myPresentableText = presentableText;
    return this;
  }

  public String getTypeText() {
    return myTypeText;
  }

  public LookupElementBuilder withTypeText(String typeText, boolean grayed) {
    return withTypeText(typeText);
  }

  public LookupElementBuilder withTypeText(String typeText, javax.swing.Icon typeIcon, boolean rightAligned) {
    return withTypeText(typeText);
  }

  /** What the item shows: its texts and icon as set, then what its renderer sets. */
  @Override
  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(myPresentableText != null ? myPresentableText : myLookupString);
    if (myTailText != null) presentation.appendTailText(myTailText, false);
    presentation.setTypeText(myTypeText);
    presentation.setIcon(myIcon);
    if (myRenderer != null) myRenderer.renderElement(this, presentation);
  }
}
