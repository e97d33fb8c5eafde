/*
 * Base visitor for the grammar node classes. Each node's accept calls the matching visit method
 * here, and every one of these forwards to visitValue, which does nothing. A subclass overrides
 * visitValue to handle all nodes alike, or a specific method to handle one kind. Overriding a
 * specific method skips visitValue for that kind unless the override calls super.
 */
package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.css.descriptor.value.CssAnyValue;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** Visits the nodes of a value grammar; every visit falls back to visitValue. */
public class CssValueDescriptorVisitorImpl {
  /**
   * The catch-all target of every visit method. It is empty, so a visitor that overrides nothing
   * ignores all nodes.
   */
  public void visitValue(CssValueDescriptor value) {
  }

  /**
   * Does not descend into the group's children. A visitor that needs the whole tree must walk
   * getChildren and call accept on each child itself.
   */
  public void visitGroupValue(CssGroupValue groupValue) {
    visitValue(groupValue);
  }

  public void visitAnyValue(CssAnyValue anyValue) {
    visitValue(anyValue);
  }

  public void visitAngleValue(CssAngleValue angleValue) {
    visitValue(angleValue);
  }

  public void visitColorValue(CssColorValue colorValue) {
    visitValue(colorValue);
  }

  public void visitExpressionValue(CssExpressionValue expressionValue) {
    visitValue(expressionValue);
  }

  public void visitFrequencyValue(CssFrequencyValue frequencyValue) {
    visitValue(frequencyValue);
  }

  public void visitFunctionValue(CssFunctionInvocationValue functionValue) {
    visitValue(functionValue);
  }

  public void visitIdValue(CssIdValue idValue) {
    visitValue(idValue);
  }

  public void visitInlineValue(CssInlineValue inlineValue) {
    visitValue(inlineValue);
  }

  public void visitIntegerValue(CssIntegerValue integerValue) {
    visitValue(integerValue);
  }

  public void visitJavaScriptValue(CssJavaScriptValue javaScriptValue) {
    visitValue(javaScriptValue);
  }

  public void visitLengthValue(CssLengthValue lengthValue) {
    visitValue(lengthValue);
  }

  public void visitNameValue(CssNameValue nameValue) {
    visitValue(nameValue);
  }

  public void visitNumberValue(CssNumberValue numberValue) {
    visitValue(numberValue);
  }

  public void visitPercentageValue(CssPercentageValue percentageValue) {
    visitValue(percentageValue);
  }

  /**
   * CssPositionValue extends CssNameValue, but its accept calls this method, not visitNameValue.
   * To handle position keywords, a visitor must override this method.
   */
  public void visitPositionValue(CssPositionValue positionValue) {
    visitValue(positionValue);
  }

  public void visitPropertyReferenceValue(CssPropertyReferenceValue propertyReferenceValue) {
    visitValue(propertyReferenceValue);
  }

  public void visitResolutionValue(CssResolutionValue resolutionValue) {
    visitValue(resolutionValue);
  }

  public void visitSelectorValue(CssSelectorValue selectorValue) {
    visitValue(selectorValue);
  }

  public void visitStringValue(CssStringValue stringValue) {
    visitValue(stringValue);
  }

  public void visitTextValue(CssTextValue textValue) {
    visitValue(textValue);
  }

  public void visitTimeValue(CssTimeValue timeValue) {
    visitValue(timeValue);
  }

  public void visitUrangeValue(CssUrangeValue urangeValue) {
    visitValue(urangeValue);
  }

  public void visitUrlValue(CssUrlValue urlValue) {
    // Like every other method here, this only forwards to visitValue. A new node kind needs its
    // own method added alongside these.
    visitValue(urlValue);
  }
}
