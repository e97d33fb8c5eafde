/*
 * Base visitor with one empty visit overload per code element kind. Subclasses override only the
 * kinds they handle. Each element's accept calls the overload for its own class.
 */
package com.intellij.javascript.trace.execution.code;

/**
 * Visits code elements by kind; each kind is ignored unless overridden.
 */
public class StaticElementVisitor {
  /**
   * StaticFuncStart extends StaticProgramStart but overrides accept, so it reaches this overload
   * rather than the program one.
   */
  public void visit(StaticFuncStart element) {
  }

  public void visit(StaticProgramStart element) {
  }

  public void visit(StaticFuncEnd element) {
  }

  public void visit(StaticProgramEnd element) {
  }

  public void visit(StaticExceptionElement element) {
  }

  public void visit(StaticReturn element) {
  }

  public void visit(StaticInReturn element) {
  }

  public void visit(StaticConditionalAlternate element) {
  }

  public void visit(StaticConditionalConsequent element) {
  }

  public void visit(StaticLogicalLeft element) {
  }

  public void visit(StaticLogicalRight element) {
  }

  public void visit(StaticTest element) {
  }

  public void visit(StaticSwitch element) {
  }

  public void visit(StaticAnotherStatement element) {
  }

  public void visit(StaticUnknownElement element) {
  }
}
