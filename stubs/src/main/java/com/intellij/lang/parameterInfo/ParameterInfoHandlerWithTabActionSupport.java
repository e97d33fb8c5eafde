// Stand-in for the host's parameter info handler whose arguments Tab moves through: the argument list's parts.
package com.intellij.lang.parameterInfo;

import com.intellij.psi.tree.IElementType;

import java.util.Set;

public interface ParameterInfoHandlerWithTabActionSupport<ParameterOwner, ParameterType, ActualParameterType>
  extends ParameterInfoHandler<ParameterOwner, ParameterType> {
  ActualParameterType[] getActualParameters(ParameterOwner owner);

  IElementType getActualParameterDelimiterType();

  IElementType getActualParametersRBraceType();

  Set<Class> getArgumentListAllowedParentClasses();

  Set<? extends Class> getArgListStopSearchClasses();

  Class<ParameterOwner> getArgumentListClass();
}
