/*
 * Classifies a CSS term syntax node into one of the CssTermTypes constants by looking at its first
 * child, and caches the answer. getTermType computes the type lazily through _calcTermType. If the
 * computation yields null, it logs the text and stores IDENT instead. clearCaches drops the cached
 * value so the next call recomputes it. Unit suffixes are matched without regard to case against
 * lists that are lowercased once from CssSuffixes. getTypeBySuffix is public so other code can
 * reuse the same suffix lookup.
 */
package com.intellij.psi.css.impl;

import com.intellij.codeInsight.completion.CompletionUtilCoreImpl;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.util.CssSuffixes;
import com.intellij.psi.tree.IElementType;
import com.intellij.xml.util.ColorMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssTermImpl extends CssElementImpl implements CssTerm {
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.impl.CssTermImpl");
  @NonNls private static final String COLOR_FUNCTION_NAME = "rgb";
  @NonNls private static final String COLOR_FUNCTION_NAME_2 = "rgba";
  @NonNls private static final String COLOR_FUNCTION_NAME_3 = "hsl";
  @NonNls private static final String COLOR_FUNCTION_NAME_4 = "hsla";
  @NonNls private static final String RECT_FUNCTION_NAME = "rect";
  @NonNls private static final String COUNTER_FUNCTION_NAME = "counter";

  /**
   * The suffix lists are lowercased once, with Locale.US, so each lookup only has to lowercase its
   * input; a fixed locale keeps the case mapping the same whatever the default locale is.
   */
  @NonNls private static final List<String> LENGTH_SUFFIXES = toLowerCase(CssSuffixes.LENGTH_SUFFIXES);
  @NonNls private static final List<String> RESOLUTION_SUFFIXES = toLowerCase(CssSuffixes.RESOLUTION_SUFFIXES);
  @NonNls private static final List<String> FREQUENCY_SUFFIXES = toLowerCase(CssSuffixes.FREQUENCY_SUFFIXES);
  @NonNls private static final List<String> TIME_SUFFIXES = toLowerCase(CssSuffixes.TIME_SUFFIXES);
  @NonNls private static final List<String> ANGLE_SUFFIXES = toLowerCase(CssSuffixes.ANGLE_SUFFIXES);

  /**
   * Builds a new list holding each string lowercased, in the same order; an empty array gives an
   * empty list.
   */
  private static List<String> toLowerCase(String... strs) {
    List<String> result = new ArrayList<String>(strs.length);
    for (String str : strs) {
      //noinspection HardCodedStringLiteral
      result.add(str.toLowerCase(Locale.US));
    }
    return result;
  }

  /**
   * Cached classification; null means it has not been computed yet or was cleared by clearCaches.
   * The field is volatile, so a value written by one thread is seen by others.
   */
  private volatile CssTermType myTermType;

  public CssTermImpl() {
    super(CssElementTypes.CSS_TERM);
  }

  @NotNull
  public CssTermType getTermType() {
    // The field is read once into a local so the null checks and the return all work on one value,
    // even if clearCaches resets the field at the same time.
    CssTermType type = myTermType;
    if (type == null) {
      myTermType = type = _calcTermType();
    }
    // _calcTermType can give null only through the function branch, where CssFunction.getType
    // decides. IDENT is cached in that case, which keeps the @NotNull contract and logs the term
    // once until the caches are cleared.
    if (type == null) {
      LOG.info(String.format("Unknown CSS Term: %s", getText()));
      myTermType = type = CssTermTypes.IDENT;
    }
    @SuppressWarnings({"ConstantConditions"})
    CssTermType result = type;
    return result;
  }

  @Override
  public void clearCaches() {
    // Setting the field to null makes the next getTermType run _calcTermType again.
    myTermType = null;
    super.clearCaches();
  }

  private CssTermType _calcTermType() {
    // When the element has an original, parent and children are read from that original; otherwise
    // this element is used. The hash and identifier checks further down still read this element's
    // own text.
    CssTerm term = (CssTerm) CompletionUtilCoreImpl.getOriginalElement(this);
    term = term == null ? this : term;

    final PsiElement parent = term.getParent();
    PsiElement child = term.getFirstChild();
    if (child != null) {
      final ASTNode astNode = child.getNode();
      if (astNode != null) {
        final IElementType type = astNode.getElementType();
        final ASTNode firstTreeChild = astNode.getFirstChildNode();
        final ASTNode lastTreeChild = astNode.getLastChildNode();

        // Number terms: a lone number such as "12" gives NUMBER. A number followed by an
        // identifier goes through the suffix lookup, so "12px" gives LENGTH and an unrecognized
        // suffix such as "12foo" gives NUMBER_WITH_UNKNOWN_UNIT. A trailing percent sign, as in
        // "50%", gives PERCENTAGE. Any other shape falls through to IDENT.
        if (CssElementTypes.CSS_NUMBER_TERM == type) {
          if (CssElementTypes.CSS_NUMBER == firstTreeChild.getElementType()) {
            if (firstTreeChild == lastTreeChild) {
              return CssTermTypes.NUMBER;
            }
            if (CssElementTypes.CSS_IDENT == lastTreeChild.getElementType()) {
              CssTermType suffixType = getTypeBySuffix(lastTreeChild.getText());
              return suffixType == CssTermType.UNKNOWN ? CssTermTypes.NUMBER_WITH_UNKNOWN_UNIT : suffixType;
            }
            else if (CssElementTypes.CSS_PERCENT == lastTreeChild.getElementType()) {
              return CssTermTypes.PERCENTAGE;
            }
          }
        }
        else if (CssElementTypes.CSS_MINUS == type) {
          // The minus sign is a separate child, so the sign and the number term that follows it
          // are read together. Only length and angle suffixes, percent and bare numbers are
          // recognized. For example "-10px" gives NEGATIVE_LENGTH and "-5%" gives
          // NEGATIVE_PERCENTAGE, while a negative value with any other unit falls through to
          // IDENT.
          final PsiElement numberTerm = child.getNextSibling();
          if (numberTerm != null) {
            final ASTNode node = numberTerm.getNode();
            if (node != null && CssElementTypes.CSS_NUMBER_TERM == node.getElementType()) {
              final ASTNode lastNumberTermNode = node.getLastChildNode();
              if (lastNumberTermNode != null) {
                if (CssElementTypes.CSS_IDENT == lastNumberTermNode.getElementType()) {
                  final String lengthSuffixText = lastNumberTermNode.getText().toLowerCase(Locale.US);
                  if (LENGTH_SUFFIXES.contains(lengthSuffixText)) {
                    return CssTermTypes.NEGATIVE_LENGTH;
                  }
                  if (ANGLE_SUFFIXES.contains(lengthSuffixText)) {
                    return CssTermTypes.NEGATIVE_ANGLE;
                  }
                }
                else if (CssElementTypes.CSS_PERCENT == lastNumberTermNode.getElementType()) {
                  return CssTermTypes.NEGATIVE_PERCENTAGE;
                }
                else if (CssElementTypes.CSS_NUMBER == lastNumberTermNode.getElementType()) {
                  return CssTermTypes.NEGATIVE_NUMBER;
                }
              }
            }
          }
        }
        else if (CssElementTypes.CSS_HASH == type) {
          // Only the three- and six-digit hex forms count as colors: "#fff" gives COLOR, while
          // "#abcd" or "#main" gives IDENT.
          return matchHashColor() ? CssTermTypes.COLOR : CssTermTypes.IDENT;
        }
        else if (CssElementTypes.CSS_UNICODE_RANGE == type) {
          return CssTermTypes.UNICODE_RANGE;
        }
        else if (child instanceof CssFunction) {
          // The function name is compared without regard to case: rgb, rgba, hsl and hsla give
          // COLOR, rect gives RECT and counter gives COUNTER. Any other name falls back to the
          // function's own getType, which may be null.
          if (CssElementTypes.CSS_FUNCTION_TOKEN == firstTreeChild.getElementType()) {
            final String text = firstTreeChild.getText();
            if (COLOR_FUNCTION_NAME.equalsIgnoreCase(text) || COLOR_FUNCTION_NAME_2.equalsIgnoreCase(text) ||
                COLOR_FUNCTION_NAME_3.equalsIgnoreCase(text) || COLOR_FUNCTION_NAME_4.equalsIgnoreCase(text)) {
              return CssTermTypes.COLOR;
            }
            else if (RECT_FUNCTION_NAME.equalsIgnoreCase(text)) {
              return CssTermTypes.RECT;
            }
            else if (COUNTER_FUNCTION_NAME.equalsIgnoreCase(text)) {
              return CssTermTypes.COUNTER;
            }
          }
          return ((CssFunction) child).getType();
        }
        else if (parent != null && parent.getNode().getElementType() == CssElementTypes.CSS_URI && type == CssElementTypes.CSS_STRING) {
          return CssTermTypes.URI;
        }
        else if (CssElementTypes.CSS_STRING == type) {
          return CssTermTypes.STRING;
        }
        else if (CssElementTypes.CSS_URI == type) {
          return CssTermTypes.URI;
        }
        else if (CssElementTypes.CSS_IDENT == type) {
          // An identifier is a color when ColorMap knows it as a named color or a system color
          // name, e.g. "red". Any other identifier ends at IDENT below.
          final String colorName = getText().toLowerCase(Locale.US);
          if (ColorMap.getHexCodeForColorName(colorName) != null || ColorMap.isSystemColorName(colorName)) {
            return CssTermTypes.COLOR;
          }
        }
      }
    }
    // This is the default for every unmatched shape, including a term with no children.
    return CssTermTypes.IDENT;
  }

  @NotNull
  public static CssTermType getTypeBySuffix(@NotNull String suffixText) {
    suffixText = suffixText.toLowerCase(Locale.US);
    if (LENGTH_SUFFIXES.contains(suffixText)) {
      return CssTermTypes.LENGTH;
    }
    if (FREQUENCY_SUFFIXES.contains(suffixText)) {
      return CssTermTypes.FREQUENCY;
    }
    if (TIME_SUFFIXES.contains(suffixText)) {
      return CssTermTypes.TIME;
    }
    if (RESOLUTION_SUFFIXES.contains(suffixText)) {
      return CssTermTypes.RESOLUTION;
    }
    if (ANGLE_SUFFIXES.contains(suffixText)) {
      return CssTermTypes.ANGLE;
    }
    return CssTermType.UNKNOWN;
  }

  private boolean matchHashColor() {
    // Lowercasing lets uppercase hex digits match. String.matches needs the whole text to match,
    // so "#FFF" is true, while "#ff" and "#ffff" are false.
    final String s = getText().toLowerCase(Locale.US);
    return s.matches("#([0-9a-f]{3}|[0-9a-f]{6})$"); //NON-NLS
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor) visitor).visitCssTerm(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
