/*
 * A base for SQL completion providers. The platform's addCompletions passes its three arguments
 * unchanged to doAddCompletions, which each subclass implements to add its variants to the result
 * set.
 */
package com.intellij.sql.completion.providers

import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.util.ProcessingContext

/** A provider of the SQL completion contributor: it adds its variants in [doAddCompletions]. */
abstract class SqlCompletionProviderBase : CompletionProvider<CompletionParameters>() {
  override fun addCompletions(parameters: CompletionParameters, context: ProcessingContext, result: CompletionResultSet) {
    doAddCompletions(parameters, context, result)
  }

  protected abstract fun doAddCompletions(parameters: CompletionParameters, context: ProcessingContext, result: CompletionResultSet)
}
