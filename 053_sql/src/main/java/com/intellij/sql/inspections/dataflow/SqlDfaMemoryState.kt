/*
 * Keeps a data-flow stack of DfaValues in an ArrayDeque whose last element is the top. push, pop
 * and peek all work on that end. createCopy gives the new state its own deque holding the same
 * values in the same order, so pushes and pops on one state leave the other unchanged.
 */
package com.intellij.sql.inspections.dataflow

import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState
import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.codeInspection.dataFlow.value.DfaValue
import com.intellij.codeInspection.dataFlow.value.DfaValueFactory

/**
 * The memory of an SQL data-flow run: the stack of the values its instructions push.
 */
class SqlDfaMemoryState(val factory: DfaValueFactory) : DfaMemoryState {
  private val stack = ArrayDeque<DfaValue>()

  override fun push(value: DfaValue) = stack.addLast(value)

  /**
   * pop and peek on an empty stack throw NoSuchElementException.
   */
  override fun pop(): DfaValue = stack.removeLast()

  override fun peek(): DfaValue = stack.last()

  /**
   * The type comes from the value itself, and the stack plays no part.
   */
  override fun getDfType(value: DfaValue): DfType = value.dfType

  override fun createCopy(): DfaMemoryState = SqlDfaMemoryState(factory).also { it.stack.addAll(stack) }

  /**
   * Lists the stack from bottom to top, e.g. "<a, b>" after pushing a and then b.
   */
  override fun toString(): String = stack.joinToString(", ", "<", ">")
}
