/*
 * Runs one React Native packager process per working directory and hands callers a PackagerState
 * holding its process handler, whether it was reused, and a promise that resolves once the
 * packager reports it is ready. The map of packagers is the shared state: lookups reuse a live
 * entry, a new process is stored under its folder, termination removes its own entry, and dispose
 * destroys every process still alive. The packager gets REACT_DEBUGGER set, so the runner can
 * later wait for the packager to say it is launching the debugger.
 */
package com.jetbrains.plugins.reactnative

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.execution.process.ProcessAdapter
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.Disposable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.containers.ContainerUtil
import org.jetbrains.concurrency.AsyncPromise

class ReactNativePackager : Disposable {
  /**
   * Keyed by the resolved working directory; the value pairs the packager's handler with the
   * promise its stdout listener resolves. Entries whose process has ended may remain until their
   * termination callback removes them.
   */
  internal val packagers: MutableMap<VirtualFile, Pair<OSProcessHandler, AsyncPromise<Void>>> = ContainerUtil.newHashMap()

  fun startPackager(configuration: ReactNativeRunConfiguration): PackagerState {
    val workingDir = LocalFileSystem.getInstance().findFileByPath(configuration.effectiveWorkingDirectory)
    // Fast path without the lock; a live packager found here is returned with alreadyStarted set
    // to true.
    val startedPackager = getStartedPackager(workingDir)
    if (startedPackager != null) {
      return startedPackager
    }

    synchronized(packagers) {
      // Checked again under the lock so that two callers racing past the fast path do not both
      // start a packager for the same folder.
      val startedPackager=getStartedPackager(workingDir)
      if(startedPackager == null) {
        val promise = AsyncPromise<Void>()
        // ":" is a no-op command, the packager only has to announce that it starts the debugger
        val commandLine = GeneralCommandLine().withEnvironment("REACT_DEBUGGER", ":")
        commandLine.exePath = configuration.nodePath.resolveAsLocal(configuration.project).interpreterSystemDependentPath
        val reactNativePath = configuration.reactNativePackage?.systemDependentPath ?: throw ConfigurationException("invalid react-native path")
        commandLine.addParameter(reactNativePath)
        commandLine.addParameter("start")
        commandLine.withWorkDirectory(configuration.effectiveWorkingDirectory)
        val processHandler = OSProcessHandler(commandLine)
        processHandler.addProcessListener(object : ProcessAdapter() {
          override fun onTextAvailable(event: ProcessEvent?, outputType: Key<out Any>?) {
            // Only stdout text containing the ready line resolves the promise; other output and
            // stderr leave it pending.
            if (outputType == ProcessOutputTypes.STDOUT && event?.text?.contains("React packager ready.") == true) {
              promise.setResult(null)
            }
          }

          override fun processTerminated(event: ProcessEvent?) {
            // With a null working directory the process was never stored, so there is nothing to
            // remove, and every such call starts a new packager. A newer packager of the folder stays.
            if (workingDir != null) {
              synchronized(packagers) {
                // The two-argument remove only drops the entry if it still maps to this exact
                // handler and promise, so an entry replaced later is kept.
                packagers.remove(workingDir, Pair(processHandler, promise))
              }
            }
            // Rejects the ready promise if the process ends before it printed the ready line; once
            // resolved, the promise keeps its result.
            promise.setError(event?.text ?: "")
          }
        })
        processHandler.startNotify()
        if (workingDir != null) {
          packagers.put(workingDir, Pair(processHandler, promise))
        }
        // False marks a fresh process, which the runner shows in its own console.
        return PackagerState(processHandler, false, promise)
      } else {
        return startedPackager
      }
    }
  }

  private fun getStartedPackager(workingDir: VirtualFile?): PackagerState? {
    if (workingDir == null) {
      return null
    }

    val packager = packagers.get(workingDir)
    // A stored but terminated packager counts as absent, so the caller starts a new one and
    // overwrites the entry.
    return if (packager == null || packager.first.isProcessTerminated) null else PackagerState(packager.first, true, packager.second)
  }

  override fun dispose() {
    synchronized(packagers) {
      for (pair in packagers.values) {
        val process = pair.first
        if (!process.isProcessTerminated) {
          process.destroyProcess()
        }
      }
      packagers.clear()
    }
  }
}
