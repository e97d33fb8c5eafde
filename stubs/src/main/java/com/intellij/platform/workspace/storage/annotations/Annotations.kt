// Stand-in for the host's workspace entity annotations: plain markers.
package com.intellij.platform.workspace.storage.annotations

annotation class Abstract

annotation class IndexVfu
