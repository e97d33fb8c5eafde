/*
 * Decides whether a PSI element fits a CSS value descriptor. isValid creates a result holder set
 * to true and a visitor that wraps the element, then lets the descriptor dispatch to the matching
 * visit method. Most visit methods overwrite the shared result after checking the element's term
 * type or text, then call the base visitor. Inline and property-reference descriptors are resolved
 * through the descriptor provider and tried one by one with a CssValueDescriptorMapper. visitValue
 * can force the result to false when the descriptor's exclusion matches.
 */
package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.css.util.CssPsiUtil;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssExpression;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssOperation;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.descriptor.value.CssAnyValue;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueValidator;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only the descriptor provider; each isValid call builds its own result holder and visitor,
 * so calls share no per-term state.
 */
public class CssValueValidatorImpl implements CssValueValidator {
  @NotNull
  private final CssElementDescriptorProvider myElementDescriptorProvider;

  public CssValueValidatorImpl(@NotNull CssElementDescriptorProvider elementDescriptorProvider) {
    myElementDescriptorProvider = elementDescriptorProvider;
  }

  /**
   * NUMBER and NEGATIVE_NUMBER count alongside INTEGER, so integer checks and the zero-length rule
   * in visitLengthValue accept all three term types.
   */
  private static boolean isIntegerType(@NotNull final CssTermType termType) {
    return termType == CssTermTypes.NEGATIVE_NUMBER ||
           termType == CssTermTypes.NUMBER ||
           termType == CssTermTypes.INTEGER;
  }

  @Override
  public boolean isValid(@Nullable PsiElement term, @NotNull CssValueDescriptor valueDescriptor) {
    // The result starts as true, so a descriptor kind whose visit method writes nothing, such as a
    // selector value, is reported valid unless something else sets it to false.
    final Ref<Boolean> result = Ref.create(true);
    final CssValueDescriptorVisitorImpl visitor = new CssValueValidatingDescriptorVisitor(result, term);
    // accept calls back into the visitor, which leaves its verdict in result.
    valueDescriptor.accept(visitor);
    return result.get();
  }

  /**
   * Visit methods replace the caller's result rather than combining with it, so the last write
   * decides what isValid returns.
   */
  private class CssValueValidatingDescriptorVisitor extends CssValueDescriptorVisitorImpl {
    private final Ref<Boolean> myResult;
    private final PsiElement myTerm;

    public CssValueValidatingDescriptorVisitor(Ref<Boolean> result, PsiElement term) {
      myResult = result;
      myTerm = term;
    }

    @Override
    public void visitGroupValue(@NotNull final CssGroupValue groupValue) {
      // A group value only requires that a term exists; its members are not checked here.
      myResult.set(myTerm != null);
      super.visitGroupValue(groupValue);
    }

    @Override
    public void visitAnyValue(@NotNull final CssAnyValue anyValue) {
      // Null terms and whitespace-only text fail: " " is rejected, "auto" passes.
      myResult.set(myTerm != null && !StringUtil.isEmptyOrSpaces(myTerm.getText()));
      super.visitAnyValue(anyValue);
    }

    @Override
    public void visitAngleValue(@NotNull final CssAngleValue angleValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.ANGLE ||
                   getTermType() == CssTermTypes.NEGATIVE_ANGLE);
      super.visitAngleValue(angleValue);
    }

    @Override
    public void visitColorValue(@NotNull final CssColorValue colorValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.COLOR);
      super.visitColorValue(colorValue);
    }

    @Override
    public void visitFrequencyValue(@NotNull final CssFrequencyValue frequencyValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.FREQUENCY);
      super.visitFrequencyValue(frequencyValue);
    }

    @Override
    public void visitFunctionValue(@NotNull final CssFunctionInvocationValue functionValue) {
      // Both children stay null when there is no term, so neither match below can succeed.
      final PsiElement firstChild = myTerm != null ? myTerm.getFirstChild() : null;
      final PsiElement lastChild = myTerm != null ? myTerm.getLastChild() : null;
      final String functionName = functionValue.getFunctionName();
      boolean functionMatched = false;

      // The term must have exactly one child and that child must be a function. The name is
      // compared case-insensitively, both as written and with its vendor prefix removed, so a
      // descriptor for a plain name also accepts the prefixed spelling.
      if (firstChild != null && firstChild == lastChild && firstChild instanceof CssFunction) {
        functionMatched = functionName.equalsIgnoreCase(((CssFunction) firstChild).getName())
                || functionName.equalsIgnoreCase(CssPropertyUtil.getElementNameWithoutVendorPrefix(((CssFunction) firstChild).getName()));
      }
      // Used only when the function check failed and the descriptor is url: the single child's
      // text must begin with "url(".
      if (!functionMatched && "url".equalsIgnoreCase(functionName)) {
        // url( terms are shown like terms, not function
        functionMatched = firstChild != null && firstChild == lastChild &&
                          StringUtil.startsWith(firstChild.getText(), "url(");
      }

      // A term with several children, or with none, always ends up false here.
      myResult.set(functionMatched);

      super.visitFunctionValue(functionValue);
    }

    @Override
    public void visitIdValue(@NotNull final CssIdValue idValue) {
      if (myTerm == null) {
        myResult.set(false);
      } else {
        final PsiElement firstChild = myTerm.getFirstChild();
        // Only the first child is checked: it must be a hash token, whatever follows it.
        myResult.set(firstChild != null && firstChild.getNode().getElementType() == CssElementTypes.CSS_HASH);
      }

      super.visitIdValue(idValue);
    }

    @Override
    public void visitInlineValue(@NotNull final CssInlineValue inlineValue) {
      // Named descriptors are looked up by the inline value's ref id with a null context.
      final Collection<? extends CssValueDescriptor> inlineValues =
              myElementDescriptorProvider.getNamedValueDescriptors(inlineValue.getRefId(), null);
      for (CssValueDescriptor cssValueDescriptor : inlineValues) {
        // Returns at the first named descriptor the mapper matches while the result is still true,
        // leaving it true. If none matches, the result becomes false, and only then is the base
        // visitor called.
        if (createMapper().mapValue(cssValueDescriptor).isMatched() && myResult.get()) {
          return;
        }
      }

      myResult.set(false);

      super.visitInlineValue(inlineValue);
    }

    @Override
    public void visitIntegerValue(@NotNull final CssIntegerValue integerValue) {
      myResult.set(myTerm != null && isIntegerType(getTermType()));
      super.visitIntegerValue(integerValue);
    }

    @Override
    public void visitExpressionValue(@NotNull final CssExpressionValue expressionValue) {
      // instanceof also makes a null term fail.
      myResult.set(myTerm instanceof CssOperation);
      super.visitExpressionValue(expressionValue);
    }

    @Override
    public void visitJavaScriptValue(@NotNull final CssJavaScriptValue javaScriptValue) {
      myResult.set(myTerm instanceof CssExpression);
      super.visitJavaScriptValue(javaScriptValue);
    }

    @Override
    public void visitLengthValue(@NotNull final CssLengthValue lengthValue) {
      // Accepts length terms, or an integer-typed term whose text is exactly "0" or "-0". For
      // example "0" passes, while "5" and "0.0" fail.
      myResult.set(myTerm != null && (getTermType() == CssTermTypes.LENGTH ||
                     getTermType() == CssTermTypes.NEGATIVE_LENGTH || isIntegerType(getTermType()) && ("0".equals(myTerm.getText()) || "-0".equals(myTerm.getText()))));
      super.visitLengthValue(lengthValue);
    }

    @Override
    public void visitNameValue(@NotNull final CssNameValue nameValue) {
      final String expectedValue = nameValue.getValue();
      final CssTermType termType = getTermType();

      // Accepts IDENT or COLOR terms. A null expected value accepts any such term; otherwise the
      // text is compared with or without case, as isCaseSensitive says. For example, expected
      // "auto" without case sensitivity accepts "AUTO".
      myResult.set(myTerm != null &&
                   (termType == CssTermTypes.IDENT || termType == CssTermTypes.COLOR) &&
                   (expectedValue == null || (nameValue.isCaseSensitive() ? myTerm.getText().equals(expectedValue) : myTerm.getText().equalsIgnoreCase(expectedValue))));
      super.visitNameValue(nameValue);
    }

    @Override
    public void visitNumberValue(@NotNull final CssNumberValue numberValue) {
      myResult.set(myTerm != null && (getTermType() == CssTermTypes.NUMBER || getTermType() == CssTermTypes.NEGATIVE_NUMBER));
      super.visitNumberValue(numberValue);
    }

    @Override
    public void visitPercentageValue(@NotNull final CssPercentageValue percentageValue) {
      myResult.set(myTerm != null && (getTermType() == CssTermTypes.PERCENTAGE || getTermType() == CssTermTypes.NEGATIVE_PERCENTAGE));
      super.visitPercentageValue(percentageValue);
    }

    @Override
    public void visitResolutionValue(@NotNull final CssResolutionValue resolutionValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.RESOLUTION);
      super.visitResolutionValue(resolutionValue);
    }

    @Override
    public void visitPositionValue(@NotNull final CssPositionValue positionValue) {
      // Position values are checked exactly like name values, and the base position visit is not
      // called.
      visitNameValue(positionValue);
    }

    @Override
    public void visitPropertyReferenceValue(@NotNull final CssPropertyReferenceValue propertyReferenceValue) {
      // Property descriptors are found by name, with the term as context. The same early return as
      // in visitInlineValue keeps true on the first match.
      final Collection<? extends CssPropertyDescriptor> propertyDescriptors =
              myElementDescriptorProvider.findPropertyDescriptors(propertyReferenceValue.getPropertyName(), myTerm);

      for (CssPropertyDescriptor propertyDescriptor : propertyDescriptors) {
        if (createMapper().mapValue(propertyDescriptor.getValueDescriptor()).isMatched() && myResult.get()) {
          return;
        }
      }

      myResult.set(false);

      super.visitPropertyReferenceValue(propertyReferenceValue);
    }

    @Override
    public void visitSelectorValue(@NotNull final CssSelectorValue selectorValue) {
      super.visitSelectorValue(selectorValue);
    }

    @Override
    public void visitStringValue(@NotNull final CssStringValue stringValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.STRING);
      super.visitStringValue(stringValue);
    }

    @Override
    public void visitTextValue(@NotNull final CssTextValue textValue) {
      // The whole term text must equal the expected text, ignoring case; "Bold" matches "bold".
      myResult.set(myTerm != null && textValue.getValue().equalsIgnoreCase(myTerm.getText()));
      super.visitTextValue(textValue);
    }

    @Override
    public void visitTimeValue(@NotNull final CssTimeValue timeValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.TIME);
      super.visitTimeValue(timeValue);
    }

    @Override
    public void visitUrangeValue(@NotNull final CssUrangeValue urangeValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.UNICODE_RANGE);
      super.visitUrangeValue(urangeValue);
    }

    @Override
    public void visitUrlValue(@NotNull final CssUrlValue urlValue) {
      myResult.set(myTerm != null && getTermType() == CssTermTypes.URI);
      super.visitUrlValue(urlValue);
    }


    @Override
    public void visitValue(@NotNull final CssValueDescriptor value) {
      // An exclusion is a descriptor that the term must not match.
      final CssValueDescriptor exclusion = value.getExclusion();

      if (exclusion != null) {

        // Only a matching exclusion changes the result, forcing it to false; otherwise the earlier
        // verdict stands.
        if (createMapper().mapValue(exclusion).isMatched())
          myResult.set(false);
      }
    }

    @NotNull
    private CssTermType getTermType() {
      // Anything that is not a CssTerm, including null, yields UNKNOWN, so every term-type
      // comparison fails for it.
      return myTerm instanceof CssTerm? ((CssTerm)myTerm).getTermType():CssTermType.UNKNOWN;
    }

    @NotNull
    private CssValueDescriptorMapper createMapper() {
      // The search is non-strict: if the term is itself a term list, it is used. The mapper gets
      // the term and the last deepest term of that list.
      final CssTermList termList = PsiTreeUtil.getNonStrictParentOfType(myTerm, CssTermList.class);
      return new CssValueDescriptorMapper(myTerm, CssPsiUtil.getLastDeepestTerm(termList));
    }
  }
}
