package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.CodeElement;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One call of a function (or one run of a program) in a traced event: the statements that ran in it, in order, its
 * arguments, return or exception value and execution time, and the statement of its caller that called it.
 */
public class RuntimeFunctionScope implements CodeElement {
  /** The caller's statement when the call came before any statement of the caller ran. */
  public static final RuntimeStatement FIRST_STATEMENT = new RuntimeStatement(StaticUnknownElement.INSTANCE, -1);

  private final EventMetadata myEventMetadata;
  private final StaticProgramStart myStart;
  private final Object myArguments;
  private final RuntimeStatement myCallerStatement;
  private final List<RuntimeStatement> myStatements = new ArrayList<>();
  private RuntimeReturnStatement myReturnStatement;
  private Object myReturnValue;
  private Object myExceptionValue;
  private boolean myHasException;
  private Double myExecutionTime;

  public RuntimeFunctionScope(EventMetadata eventMetadata, StaticFuncStart start, Object arguments, RuntimeStatement callerStatement) {
    this(eventMetadata, (StaticProgramStart)start, arguments, callerStatement);
  }

  public RuntimeFunctionScope(EventMetadata eventMetadata, StaticProgramStart start, RuntimeStatement callerStatement) {
    this(eventMetadata, start, null, callerStatement);
  }

  private RuntimeFunctionScope(EventMetadata eventMetadata, StaticProgramStart start, Object arguments, RuntimeStatement callerStatement) {
    myEventMetadata = eventMetadata;
    myStart = start;
    myArguments = arguments;
    myCallerStatement = callerStatement;
  }

  public EventMetadata getEventMetadata() {
    return myEventMetadata;
  }

  public boolean isProgram() {
    return !(myStart instanceof StaticFuncStart);
  }

  /** The function's id in its file; the program's is 1. */
  public Integer getFunctionId() {
    return isProgram() ? IndexedPsiFile.PROGRAM_ID : ((StaticFuncStart)myStart).getFunctionId();
  }

  public String getFunctionName() {
    return isProgram() ? null : ((StaticFuncStart)myStart).getName();
  }

  public String getFile() {
    return myStart.getFile();
  }

  public String getFileId() {
    return myStart.getFileId();
  }

  @Override
  public CodeRange getCodeRange() {
    return myStart.getCodeRange();
  }

  public Object getArguments() {
    return myArguments;
  }

  public RuntimeStatement addStatement(StaticCodeElement element) {
    RuntimeStatement statement = new RuntimeStatement(element, -1);
    myStatements.add(statement);
    return statement;
  }

  /** A statement the server sent by id: its code element comes with the file's data. */
  public RuntimeStatement addStatementStub(StaticUnknownElement element, int id) {
    RuntimeStatement statement = new RuntimeStatement(element, id);
    myStatements.add(statement);
    return statement;
  }

  public RuntimeStatement addReturnStatement(StaticReturn element) {
    myReturnStatement = new RuntimeReturnStatement(element);
    myStatements.add(myReturnStatement);
    return myReturnStatement;
  }

  public RuntimeStatement[] getStatements() {
    return myStatements.toArray(new RuntimeStatement[0]);
  }

  public RuntimeReturnStatement getReturnStatement() {
    return myReturnStatement;
  }

  /** The statement of the caller's scope that made this call: its first statement when the call came before any. */
  public RuntimeStatement getCallerStatement(RuntimeFunctionScope callerScope) {
    if (myCallerStatement != FIRST_STATEMENT) return myCallerStatement;
    RuntimeStatement[] statements = callerScope.getStatements();
    return statements.length > 0 ? statements[0] : null;
  }

  public Object getReturnValue() {
    return myReturnValue;
  }

  public void setReturnValue(Object returnValue) {
    myReturnValue = returnValue;
  }

  public Object getExceptionValue() {
    return myExceptionValue;
  }

  public void setExceptionValue(Object exceptionValue) {
    myExceptionValue = exceptionValue;
    myHasException = true;
  }

  public boolean hasException() {
    return myHasException;
  }

  public Double getExecutionTime() {
    return myExecutionTime;
  }

  public void setExecutionTime(Double executionTime) {
    myExecutionTime = executionTime;
  }
}
