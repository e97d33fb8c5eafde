package com.intellij.database

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/** The application service whose coroutine scope the database editors' scopes are children of. */
class DbScopeProvider {
  val cs: CoroutineScope = CoroutineScope(EmptyCoroutineContext)
}
