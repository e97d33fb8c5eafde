// Stand-in for the host's file helpers: the file a copy was made from (a light file's original), else the file itself.
package com.intellij.openapi.vfs

import com.intellij.testFramework.LightVirtualFile

fun VirtualFile.originalFile(): VirtualFile = (this as? LightVirtualFile)?.originalFile ?: this
