// Stand-in for the host's file URLs of the workspace model: a URL string, one object per URL of a manager.
package com.intellij.platform.workspace.storage.url

interface VirtualFileUrl {
  val url: String
}

interface VirtualFileUrlManager {
  fun getOrCreateFromUrl(uri: String): VirtualFileUrl
}
