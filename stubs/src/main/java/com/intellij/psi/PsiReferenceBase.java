// Stand-in for the host's reference base: an element and a range in it; the range defaults to the element's value text.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private TextRange myRangeInElement;
  protected boolean mySoft;

  public PsiReferenceBase(T element) {
    myElement = element;
  }

  public PsiReferenceBase(T element, TextRange rangeInElement) {
    myElement = element;
    myRangeInElement = rangeInElement;
  }

  public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
    this(element, rangeInElement);
    mySoft = soft;
  }

  public PsiReferenceBase(T element, boolean soft) {
    this(element);
    mySoft = soft;
  }

  @Override
  public T getElement() {
    return myElement;
  }

  @Override
  public TextRange getRangeInElement() {
    if (myRangeInElement == null) myRangeInElement = calculateDefaultRangeInElement();
    return myRangeInElement;
  }

  /** The element's value range, by its manipulator (the whole element without one). */
  protected TextRange calculateDefaultRangeInElement() {
    return ElementManipulators.getValueTextRange(myElement);
  }

  public void setRangeInElement(TextRange range) {
    myRangeInElement = range;
  }

  /** The text of the reference's range. */
  public String getValue() {
    String text = myElement.getText();
    TextRange range = getRangeInElement();
    return range.getEndOffset() <= text.length() ? range.substring(text) : text;
  }

  @Override
  public String getCanonicalText() {
    return getValue();
  }

  @Override
  public PsiElement handleElementRename(String newElementName) {
    ElementManipulator<T> manipulator = ElementManipulators.getManipulator(myElement);
    return manipulator == null ? myElement : manipulator.handleContentChange(myElement, getRangeInElement(), newElementName);
  }

  @Override
  public boolean isSoft() {
    return mySoft;
  }

  @Override
  public abstract PsiElement resolve();

  /** A reference over the element's value that resolves to the target. */
  public static <T extends PsiElement> PsiReferenceBase<T> createSelfReference(T element, PsiElement target) {
    return new Immediate<>(element, target);
  }

  /** A reference with several targets. */
  public abstract static class Poly<T extends PsiElement> extends PsiPolyVariantReferenceBase<T> {
    public Poly(T element, TextRange range, boolean soft) {
      super(element, range, soft);
    }
  }

  /** A reference that resolves to a given target. */
  public static class Immediate<T extends PsiElement> extends PsiReferenceBase<T> {
    private final PsiElement myTarget;

    public Immediate(T element, PsiElement target) {
      super(element);
      myTarget = target;
    }

    @Override
    public PsiElement resolve() {
      return myTarget;
    }
  }
}
