// Stand-in for the vendor's coroutine library's scope: a scope of a coroutine context, plain (nothing is launched).
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

interface CoroutineScope {
  val coroutineContext: CoroutineContext
}

fun CoroutineScope(context: CoroutineContext): CoroutineScope = object : CoroutineScope {
  override val coroutineContext: CoroutineContext = context
}
