/*
 * Runs the platform's data flow interpreter over SQL code. buildFlow turns a PSI element into a
 * ControlFlow through SqlFlowAnalyser, and createMemoryState supplies SQL memory states built on
 * the same value factory. analyzeFlow then starts one interpreter run at the flow's first
 * instruction, with one starting state per initial memory state. The interpreter field is set only
 * by a run that has starting states, so calling cancel before such a run throws on the
 * uninitialized lateinit property.
 */
package com.intellij.sql.inspections.dataflow

import com.intellij.codeInspection.dataFlow.interpreter.RunnerResult
import com.intellij.codeInspection.dataFlow.interpreter.StandardDataFlowInterpreter
import com.intellij.codeInspection.dataFlow.lang.DfaListener
import com.intellij.codeInspection.dataFlow.lang.ir.ControlFlow
import com.intellij.codeInspection.dataFlow.lang.ir.DfaInstructionState
import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState
import com.intellij.codeInspection.dataFlow.value.DfaValueFactory
import com.intellij.openapi.diagnostic.Attachment
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.inspections.dataflow.sql.SqlFlowAnalyser
import com.intellij.util.Function
import com.intellij.util.containers.ContainerUtil

class SqlDataFlowRunner constructor(project: Project, private val valueFactory: DfaValueFactory = DfaValueFactory(project)) {
  companion object {
    private val LOG = Logger.getInstance(SqlDataFlowRunner::class.java)
  }

  lateinit var interpreter: StandardDataFlowInterpreter

  fun cancel() {
    interpreter.cancel()
  }

  fun buildFlow(element: PsiElement, dialect: SqlLanguageDialectEx): ControlFlow? {
    try {
      return SqlFlowAnalyser.buildFlow(element, valueFactory, dialect)
    }
    catch (e: Throwable) {
      // Cancellation is rethrown so the progress framework can stop. Runtime exceptions and
      // assertion failures are logged with the element's text attached, and the caller gets null.
      // Any other Throwable propagates.
      when (e) {
        is ProcessCanceledException -> throw e
        is RuntimeException, is AssertionError -> {
          LOG.error("Error building control flow", e, Attachment("select_statement.txt", element.text))
          return null
        }

        else -> throw e
      }
    }
  }

  fun analyzeFlow(listener: DfaListener,
                  initialStates: Collection<out DfaMemoryState>,
                  flow: ControlFlow?): RunnerResult {
    // A null flow throws here, so pass only a non-null result of buildFlow.
    val startingStates = createInitialInstructionStates(initialStates, flow!!)
    // With no initial states the run is aborted before an interpreter is created, so interpreter
    // keeps its previous value.
    if (startingStates.isEmpty()) {
      return RunnerResult.ABORTED
    }
    else {
      return interpret(listener, flow, startingStates)
    }
  }

  fun createMemoryState(): DfaMemoryState {
    return SqlDfaMemoryState(valueFactory)
  }

  private fun interpret(listener: DfaListener, flow: ControlFlow, startingStates: List<DfaInstructionState>): RunnerResult {
    // Each run replaces the stored interpreter, so cancel always targets the most recently started
    // run.
    interpreter = createInterpreter(listener, flow)
    return interpreter.interpret(startingStates)
  }

  private fun createInterpreter(listener: DfaListener, flow: ControlFlow): StandardDataFlowInterpreter {
    return StandardDataFlowInterpreter(flow, listener)
  }

  private fun createInitialInstructionStates(memStates: Collection<out DfaMemoryState>, flow: ControlFlow): List<DfaInstructionState> {
    // Every memory state is paired with instruction 0; for example, two initial states give two
    // starting states at the same instruction.
    return ContainerUtil.map(memStates, Function { s: DfaMemoryState -> DfaInstructionState(flow.getInstruction(0), s) })
  }
}
