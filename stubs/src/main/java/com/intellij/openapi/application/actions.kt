// Stand-in for the host's Kotlin helpers of application actions: a write action runs at once on the calling thread.
package com.intellij.openapi.application

import com.intellij.openapi.util.Computable

fun <T> runWriteAction(runnable: () -> T): T = ApplicationManager.getApplication().runWriteAction(Computable<T> { runnable() })
