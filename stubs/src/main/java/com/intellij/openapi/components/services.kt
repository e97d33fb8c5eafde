// Stand-in for the host's Kotlin service lookup: asks the application.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)
