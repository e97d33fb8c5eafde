package com.intellij.javascript.trace.execution.common;

import com.intellij.openapi.util.text.StringUtil;

/**
 * A recorded value (or a property of one): its name, type, function parameters, primitive value, length, the text
 * ranges where it was recorded and the ids of its contexts.
 */
public class PropertyMetadata {
  private final String myName;
  private final String myType;
  private final String myParams;
  private final String myPrimitiveValue;
  private final int myLength;
  private final boolean myEmpty;
  private final int[] myRanges;
  private final String[] myContext;

  public PropertyMetadata(String name, String type, String params, String primitiveValue, int length, boolean empty, int[] ranges,
                          String[] context) {
    myName = name;
    myType = type;
    myParams = params;
    myPrimitiveValue = primitiveValue;
    myLength = length;
    myEmpty = empty;
    myRanges = ranges;
    myContext = context;
  }

  public String getName() {
    return myName;
  }

  /** The name without the quotes of a quoted property name. */
  public String getNormalizedName() {
    return StringUtil.unquoteString(myName);
  }

  public String getType() {
    return myType;
  }

  public String getParams() {
    return myParams;
  }

  public String getPrimitiveValue() {
    return myPrimitiveValue;
  }

  public int getLength() {
    return myLength;
  }

  public boolean isEmpty() {
    return myEmpty;
  }

  public int[] getRanges() {
    return myRanges;
  }

  public String[] getContext() {
    return myContext;
  }
}
