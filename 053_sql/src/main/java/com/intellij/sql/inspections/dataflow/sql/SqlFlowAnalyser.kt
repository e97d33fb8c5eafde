package com.intellij.sql.inspections.dataflow.sql

import com.intellij.codeInspection.dataFlow.interpreter.StandardDataFlowInterpreter
import com.intellij.codeInspection.dataFlow.lang.ir.ControlFlow
import com.intellij.codeInspection.dataFlow.lang.ir.DfaInstructionState
import com.intellij.codeInspection.dataFlow.lang.ir.Instruction
import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState
import com.intellij.codeInspection.dataFlow.value.DfaValue
import com.intellij.codeInspection.dataFlow.value.DfaValueFactory
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.psi.SqlExpression

/**
 * Builds the control flow of an SQL element: its expressions in evaluation order, operands before what uses them.
 * Each pops its operands' values and pushes its own: a literal's constant (also through aliases and parentheses),
 * else the value of its type.
 */
object SqlFlowAnalyser {
  @JvmStatic
  fun buildFlow(element: PsiElement, factory: DfaValueFactory, dialect: SqlLanguageDialectEx): ControlFlow {
    val flow = ControlFlow()
    addExpressions(element, flow, factory, dialect)
    return flow
  }

  private fun addExpressions(element: PsiElement, flow: ControlFlow, factory: DfaValueFactory, dialect: SqlLanguageDialectEx): Int {
    var operands = 0
    for (child in element.children) {
      operands += addExpressions(child, flow, factory, dialect)
    }
    if (element !is SqlExpression) return operands
    val value = getExpressionDfaValue(factory, element, dialect) ?: element.typedValue(factory)
    flow.addInstruction(ExpressionInstruction(element, value, operands))
    return 1
  }

  private class ExpressionInstruction(val expression: SqlExpression, val value: DfaValue, val operands: Int) : Instruction() {
    override fun accept(interpreter: StandardDataFlowInterpreter, state: DfaMemoryState): Array<DfaInstructionState> {
      repeat(operands) { state.pop() }
      interpreter.listener.beforePush(value, expression, state)
      state.push(value)
      return nextStates(interpreter, state)
    }

    override fun toString(): String = "PUSH ${expression.text} = $value"
  }
}
