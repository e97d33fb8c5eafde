/*
 * Models a CSS function call such as rgb(...) or attr(...) in the PSI tree: a name token, an
 * optional '(' right after it, an optional term list and a closing ')'. The name text drives both
 * descriptor lookup and type inference. getLParenthesis and getRParenthesis find the brackets by
 * walking visible leaves, and the two text-range methods combine them with the term list to
 * measure the argument span. getType has special rules for calc and attr, otherwise uses the first
 * matching function descriptor, and falls back to UNKNOWN.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every accessor reads this node's children on each call and nothing is cached, so results always
 * reflect the current tree.
 */
public class CssFunctionImpl extends CssElementImpl implements CssFunction {

  CssFunctionImpl() {
    super(CssElementTypes.CSS_FUNCTION);
  }

  @Override
  @NotNull
  public String getName() {
    final PsiElement namedElement = getNameIdentifier();

    final String s = namedElement != null ? namedElement.getText() : "";
    if (s == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getName"));
    }
    return s;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    if (name == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "name", "com/intellij/psi/css/impl/CssFunctionImpl", "setName"));
    }
    // Without a name token nothing is changed, but this element is still returned, so the result
    // does not show whether a rename happened.
    final PsiElement token = getNameIdentifier();
    if (token != null) {
      CssUtil.replaceToken(token, name);
    }
    return this;
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    // Found by element type among this node's children through the inherited getToken; null when
    // there is no function token, and getName then yields an empty string.
    return getToken(CssElementTypes.CSS_FUNCTION_TOKEN);
  }

  @Override
  @NotNull
  public PsiReference[] getReferences() {
    // References come only from the providers registered with ReferenceProvidersRegistry; this
    // class adds none of its own.
    final PsiReference[] referencesFromProviders = ReferenceProvidersRegistry.getReferencesFromProviders(this);
    if (referencesFromProviders == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getReferences"));
    }
    return referencesFromProviders;
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/css/impl/CssFunctionImpl", "accept"));
    }
    // CSS-aware visitors get the specific visitCssFunction callback; any other visitor sees only
    // visitElement.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssFunction(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @NotNull
  public Collection<? extends CssFunctionDescriptor> getDescriptors() {
    // Uses this element as the lookup context.
    final Collection descriptors = getDescriptors(this);
    if (descriptors == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getDescriptors"));
    }
    return descriptors;
  }

  @NotNull
  public Collection<? extends CssFunctionDescriptor> getDescriptors(@NotNull PsiElement context) {
    if (context == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "context", "com/intellij/psi/css/impl/CssFunctionImpl", "getDescriptors"));
    }
    // Lookup is by the current name text, so after setName the same element yields the descriptors
    // of the new name, and a call with no name token looks up the empty string.
    final Collection functionDescriptors = CssDescriptorsUtil.getFunctionDescriptors(getName(), context);
    if (functionDescriptors == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getDescriptors"));
    }
    return functionDescriptors;
  }

  @Override
  @Nullable
  public CssTermList getValue() {
    return getChildOfType(CssTermList.class);
  }

  @Override
  @NotNull
  public TextRange getTrimmedValueTextRange() {
    final PsiElement lParenthesis = getLParenthesis();
    final CssTermList termList = getValue();

    // With arguments present, the trimmed range is exactly the term list's own range, leaving out
    // both parentheses.
    if (termList != null) {
      final TextRange textRange = termList.getTextRange();
      if (textRange == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/psi/css/impl/CssFunctionImpl", "getTrimmedValueTextRange"));
      }
      return textRange;
    }

    // Without a term list the range covers the parentheses themselves: for an argumentless "foo()"
    // at offset 0, '(' spans 3..4 and ')' spans 4..5, giving 3..5.
    final int startOffset = lParenthesis != null ? lParenthesis.getTextRange().getStartOffset() : 0;

    final PsiElement rParenthesis = getRParenthesis();
    final int endOffset;
    if (rParenthesis != null) {
      endOffset = rParenthesis.getTextRange().getEndOffset();
    } else {
      // With no ')' the range collapses to an empty range at the start offset.
      endOffset = startOffset;
    }

    final TextRange range = TextRange.create(startOffset, endOffset);
    if (range == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getTrimmedValueTextRange"));
    }
    return range;
  }

  @Override
  @NotNull
  public TextRange getValueTextRange() {
    final PsiElement lParenthesis = getLParenthesis();

    // The range starts just after '(' and ends before ')', so it excludes the closing parenthesis.
    // For "rgb(1,2,3)" at offset 0, this is 4..9, covering "1,2,3".
    final int startOffset = lParenthesis != null ? lParenthesis.getTextRange().getEndOffset() : 0;

    final CssTermList termList = getValue();

    final PsiElement rParenthesis = getRParenthesis();
    final int endOffset;
    // The start of ')' bounds the range; for unclosed input the end of the term list is used
    // instead, and with neither the range is empty.
    if (rParenthesis != null) {
      endOffset = rParenthesis.getTextRange().getStartOffset();
    } else if (termList != null) {
      endOffset = termList.getTextRange().getEndOffset();
    } else {
      endOffset = startOffset;
    }

    final TextRange range = TextRange.create(startOffset, endOffset);
    if (range == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getValueTextRange"));
    }
    return range;
  }

  @Nullable
  public PsiElement getLParenthesis() {
    // The '(' must be the very next visible leaf after the name token; any other token in between
    // makes this return null.
    final PsiElement nameIdentifier = getNameIdentifier();
    if (nameIdentifier == null) {
      return null;
    }
    final PsiElement nextLeaf = PsiTreeUtil.nextVisibleLeaf(nameIdentifier);
    return nextLeaf != null && nextLeaf.getNode().getElementType() == CssElementTypes.CSS_LPAREN ? nextLeaf : null;
  }

  @Override
  @Nullable
  public PsiElement getRParenthesis() {
    // Starts from the deepest last leaf of the whole subtree, steps once over a trailing
    // whitespace leaf to the previous visible leaf, and accepts that leaf only if it is a
    // CSS_RPAREN token.
    PsiElement lastChild = PsiTreeUtil.getDeepestLast(this);

    if (lastChild instanceof PsiWhiteSpace) {
      lastChild = PsiTreeUtil.prevVisibleLeaf(lastChild);
    }

    final ASTNode node;
    return lastChild != null && ((node = lastChild.getNode()) != null) && node.getElementType() == CssElementTypes.CSS_RPAREN
           ? lastChild
           : null;
  }

  @Override
  @NotNull
  public CssTermType getType() {
    // calc and attr are matched ignoring case, so CALC(...) follows the same rules.
    final String name = getName();
    if ("calc".equalsIgnoreCase(name)) {
      // calc takes the type of its first term; with no term list or no terms it falls through to
      // the descriptor lookup below.
      final CssTermList termList = getValue();
      if (termList != null) {
        final CssTerm term = ArrayUtil.getFirstElement(termList.getTerms());
        if (term != null) {
          final CssTermType termType = term.getTermType();
          if (termType == null) {
            throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                          "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
          }
          return termType;
        }
      }
    } else if ("attr".equalsIgnoreCase(name)) {
      final CssTermList termList = getValue();
      if (termList != null) {
        final CssTerm[] terms = termList.getTerms();
        // attr needs at least two terms to be more specific than STRING, so attr(href) yields
        // STRING.
        if (terms.length > 1) {
          final CssTerm term1 = terms[0];
          final PsiElement nextLeaf = PsiTreeUtil.nextVisibleLeaf(term1);
          final CssTerm term2 = terms[1];
          if (nextLeaf != null) {
            // A comma straight after the first term means the second term's own computed type is
            // used.
            if (nextLeaf.getNode().getElementType() == CssElementTypes.CSS_COMMA) {
              // example: content:attr(href,string);
              final CssTermType termType = term2.getTermType();
              if (termType == null) {
                throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                              "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
              }
              return termType;
            }

            // Without a comma the second term is read as a type keyword: its text is trimmed and
            // lowercased with Locale.US and looked up in typeOfStringMap, so attr(width LENGTH)
            // yields LENGTH; text not in the map goes to CssTermImpl.getTypeBySuffix.
            final String untrim = term2.getText();
            final String trim = untrim.trim().toLowerCase(Locale.US);
            final CssTermType type = typeOfStringMap.containsKey(trim) ? typeOfStringMap.get(trim) : CssTermImpl.getTypeBySuffix(trim);
            if (type == null) {
              throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                            "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
            }
            return type;
          }
        }
        // Reached when attr has fewer than two terms or no visible leaf follows the first term.
        @SuppressWarnings("UnnecessaryLocalVariable") final CssTermType type = CssTermTypes.STRING;
        if (type == null) {
          throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                        "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
        }
        return type;
      }
    }
    // Other names, and calc or attr cases not settled above, take the type of the first descriptor
    // found for the name in this context.
    final CssFunctionDescriptor descriptor =
      ContainerUtil.getFirstItem(CssDescriptorsUtil.getFunctionDescriptors(name, this));
    if (descriptor != null) {
      final CssTermType type = descriptor.getType();
      if (type == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
      }
      return type;
    }
    // A name with no descriptor is typed UNKNOWN.
    @SuppressWarnings("UnnecessaryLocalVariable") final CssTermType type = CssTermType.UNKNOWN;
    if (type == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssFunctionImpl", "getType"));
    }
    return type;
  }

  /**
   * Keys are lowercase type keywords matched against attr's trimmed, lowercased second argument;
   * "url" maps to URI and "%" to PERCENTAGE. The map is built once and shared by every instance.
   */
  private static final Map<String, CssTermType> typeOfStringMap =
    ContainerUtil.newHashMap(
            Pair.create("%",CssTermTypes.PERCENTAGE),

            Pair.create("string",CssTermTypes.STRING),
            Pair.create("number",CssTermTypes.NUMBER),
            Pair.create("integer",CssTermTypes.INTEGER),
            Pair.create("length",CssTermTypes.LENGTH),
            Pair.create("angle",CssTermTypes.ANGLE),
            Pair.create("time",CssTermTypes.TIME),
            Pair.create("frequency",CssTermTypes.FREQUENCY),
            Pair.create("color",CssTermTypes.COLOR),
            Pair.create("url",CssTermTypes.URI));
 }
