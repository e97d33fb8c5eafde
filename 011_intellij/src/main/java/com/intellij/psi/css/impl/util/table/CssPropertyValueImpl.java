/*
 * A tree of value grammar nodes. A leaf holds a keyword or another value object, and an inner node
 * holds children that combine by its type, with repeat counts and formatting data kept alongside.
 * Nodes are linked both ways through addChild, and isValueBelongs walks down the tree to the
 * leaves to test a PSI element.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyValue;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

/** A grammar node read from the CSS tables: a keyword or lookup value, and child nodes combined by the type. */
public class CssPropertyValueImpl implements CssPropertyValue, CssTableValue {
  /**
   * The keyword for a leaf. The Type constructor stores the empty string, so a node built that way
   * never matches as a leaf.
   */
  private final Object myValue;
  /**
   * getChildren returns this list itself. A child added through addChild gets its parent link set,
   * but one added straight to the returned list keeps a null parent.
   */
  private final List<CssPropertyValueImpl> myChildren = new ArrayList<>();
  private CssPropertyValueImpl myParent;
  private Type myType;
  /**
   * How often the node may repeat. Both counts default to 1, a single occurrence.
   */
  private int myMinCount = 1;
  private int myMaxCount = 1;
  private String myPrefix;
  private boolean myHasImmutablePrefix;
  private String myValuesDelimiter;
  private String myRefName;
  private boolean myComplete = true;

  public CssPropertyValueImpl(Object value) {
    myValue = value;
  }

  public CssPropertyValueImpl(Type type) {
    this("");
    myType = type;
  }

  @Override
  public Object getValue() {
    return myValue;
  }

  @Override
  public List<CssPropertyValueImpl> getChildren() {
    return myChildren;
  }

  public CssPropertyValueImpl getParent() {
    return myParent;
  }

  public void addChild(CssPropertyValueImpl child) {
    myChildren.add(child);
    child.myParent = this;
  }

  /** What completion offers for the node at the context element: the node's own children by default. */
  public List<? extends CssPropertyValue> getDynamicVariants(PsiElement contextElement) {
    return getChildren();
  }

  /** A keyword node takes a term of that text (case ignored); a group takes what one of its children takes. */
  @Override
  public boolean isValueBelongs(PsiElement element) {
    if (element == null) return false;
    // An inner node matches when any child matches, whatever its type, so AND and GROUP nodes are
    // tested like OR here. Its own value is not looked at.
    if (!myChildren.isEmpty()) {
      for (CssPropertyValueImpl child : myChildren) {
        if (child.isValueBelongs(element)) return true;
      }
      return false;
    }
    // Takes the element itself if it is a term, else its enclosing term, so a token inside a term
    // is compared by the whole term's text.
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    String text = term != null ? term.getText() : element.getText();
    // Example: value bold and term text 'BOLD' with spaces around are trimmed and unquoted to
    // BOLD, which equals bold ignoring case. A non-String or empty value never matches.
    return myValue instanceof String && !((String)myValue).isEmpty() && StringUtil.unquoteString(text.trim()).equalsIgnoreCase((String)myValue);
  }

  public Type getType() {
    // An unset type reads as OR.
    return myType != null ? myType : Type.OR;
  }

  public void setType(Type type) {
    myType = type;
  }

  public int getMinCount() {
    return myMinCount;
  }

  public void setMinCount(int minCount) {
    myMinCount = minCount;
  }

  public int getMaxCount() {
    return myMaxCount;
  }

  public void setMaxCount(int maxCount) {
    myMaxCount = maxCount;
  }

  public String getPrefix() {
    return myPrefix;
  }

  public void setPrefix(String prefix) {
    myPrefix = prefix;
  }

  public boolean hasImmutablePrefix() {
    return myHasImmutablePrefix;
  }

  public void setHasImmutablePrefix(boolean hasImmutablePrefix) {
    myHasImmutablePrefix = hasImmutablePrefix;
  }

  public String getValuesDelimiter() {
    return myValuesDelimiter;
  }

  public void setValuesDelimiter(String valuesDelimiter) {
    myValuesDelimiter = valuesDelimiter;
  }

  public String getRefName() {
    return myRefName;
  }

  public void setRefName(String refName) {
    myRefName = refName;
  }

  public boolean isComplete() {
    return myComplete;
  }

  public void setComplete(boolean complete) {
    myComplete = complete;
  }

  @Override
  public String toString() {
    // String.valueOf gives the text null for a null value rather than throwing.
    return String.valueOf(myValue);
  }
}
