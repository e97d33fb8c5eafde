package com.intellij.javascript.trace.execution.evaluation;

import com.intellij.psi.PsiElement;
import com.intellij.util.Range;

/**
 * What the trace server is asked to evaluate against the values it recorded: an expression at a place (the function it
 * stands in, that function's file), and what of the value to send back.
 */
public class ExpressionEvaluationRequest {
  private static final int TIMEOUT = 3000;

  private final PsiElement myContext;
  private final String myExpression;
  private boolean myIncludeProperties;
  private boolean myForAutocomplete;
  private boolean myOnlyValidIdentifierNames;
  private boolean myFullString;
  private Range<Integer> myPropertyRange;
  private Integer myThreshold;
  private String myFile;
  private Integer myFunctionId;
  private int myTotalNumberOfFunctions;

  private ExpressionEvaluationRequest(PsiElement context, String expression) {
    myContext = context;
    myExpression = expression;
  }

  /** The value alone. */
  public static ExpressionEvaluationRequest createObjectRequest(PsiElement context, String expression) {
    return new ExpressionEvaluationRequest(context, expression);
  }

  /** The value with its properties. */
  public static ExpressionEvaluationRequest createPropertiesRequest(PsiElement context, String expression) {
    ExpressionEvaluationRequest request = new ExpressionEvaluationRequest(context, expression);
    request.myIncludeProperties = true;
    return request;
  }

  /** The value with the properties in the range, in buckets of the threshold's size. */
  public static ExpressionEvaluationRequest createPropertiesRequest(PsiElement context, String expression, Range<Integer> propertyRange,
                                                                    Integer threshold) {
    ExpressionEvaluationRequest request = createPropertiesRequest(context, expression);
    request.myPropertyRange = propertyRange;
    request.myThreshold = threshold;
    return request;
  }

  /** The properties to complete after the expression: only names valid after a dot where it is a dot access. */
  public static ExpressionEvaluationRequest createAutocompletePropertiesRequest(PsiElement context, String expression,
                                                                                boolean onlyValidIdentifierNames) {
    ExpressionEvaluationRequest request = createPropertiesRequest(context, expression);
    request.myForAutocomplete = true;
    request.myOnlyValidIdentifierNames = onlyValidIdentifierNames;
    return request;
  }

  /** The whole of a string value that was recorded cut short. */
  public static ExpressionEvaluationRequest createFullStringRequest(PsiElement context, String expression) {
    ExpressionEvaluationRequest request = new ExpressionEvaluationRequest(context, expression);
    request.myFullString = true;
    return request;
  }

  public PsiElement getContext() {
    return myContext;
  }

  public String getExpression() {
    return myExpression;
  }

  public boolean needToIncludeProperties() {
    return myIncludeProperties;
  }

  public boolean isForAutocomplete() {
    return myForAutocomplete;
  }

  public boolean includeOnlyValidIdentifierNames() {
    return myOnlyValidIdentifierNames;
  }

  public boolean needToGetFullString() {
    return myFullString;
  }

  public Range<Integer> getPropertyRange() {
    return myPropertyRange;
  }

  public Integer getThreshold() {
    return myThreshold;
  }

  public int getTimeout() {
    return TIMEOUT;
  }

  public String getFile() {
    return myFile;
  }

  public void setFile(String file) {
    myFile = file;
  }

  public Integer getFunctionId() {
    return myFunctionId;
  }

  public void setFunctionId(Integer functionId) {
    myFunctionId = functionId;
  }

  public int getTotalNumberOfFunctions() {
    return myTotalNumberOfFunctions;
  }

  public void setTotalNumberOfFunctions(int totalNumberOfFunctions) {
    myTotalNumberOfFunctions = totalNumberOfFunctions;
  }
}
