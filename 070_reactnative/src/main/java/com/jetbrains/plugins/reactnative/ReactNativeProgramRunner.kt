/*
 * Run and debug support for React Native configurations: prepare saves documents, obtains a
 * packager and, if it is new, shows its output in a separate console tab. After the packager is
 * ready, it listens to the packager's stdout and starts "react-native <platform>" in another
 * console. The returned promise only resolves when the packager prints that it is starting the
 * custom debugger, which happens after the app started by that command connects, so the runner's
 * start waits on the whole chain. showHelperProcessRunContent builds the console tabs for both
 * helper processes.
 */
package com.jetbrains.plugins.reactnative

import com.intellij.execution.ExecutionManager
import com.intellij.execution.RunProfileStarter
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.executors.DefaultDebugExecutor
import com.intellij.execution.executors.DefaultRunExecutor
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.execution.process.OSProcessHandler
import com.intellij.execution.process.ProcessAdapter
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.execution.runners.AsyncGenericProgramRunner
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor
import com.intellij.execution.ui.actions.CloseAction
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.util.Key
import com.intellij.util.Function
import icons.ChromeConnectorIcons
import java.awt.BorderLayout
import javax.swing.JPanel
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise

class ReactNativeProgramRunner: AsyncGenericProgramRunner<RunnerSettings>() {
  override fun getRunnerId() = "reactNativeRunner"

  /**
   * Accepts only React Native configurations, and only for the plain run and debug executors.
   */
  override fun canRun(executorId: String, profile: RunProfile) = profile is ReactNativeRunConfiguration && (executorId == DefaultRunExecutor.EXECUTOR_ID || executorId == DefaultDebugExecutor.EXECUTOR_ID)

  override fun prepare(environment: ExecutionEnvironment, state: RunProfileState): Promise<RunProfileStarter> {
    // Writes unsaved editor changes to disk, since the packager and the platform build read
    // sources from disk.
    FileDocumentManager.getInstance().saveAllDocuments()

    val configuration = environment.runProfile as ReactNativeRunConfiguration
    val socketAddress = configuration.computeDebugAddress(state)
    val startPackager = startReactNativePackager(configuration)
    val starterProcess = startPackager.process
    // A reused packager already has a console from an earlier run, so a second tab is only shown
    // for a newly started one.
    if (!startPackager.alreadyStarted) {
      showHelperProcessRunContent("react-native start", starterProcess, environment)
    }

    // If the packager terminates before it is ready, the ready promise is rejected, this callback
    // never runs and no platform command is started.
    return startPackager.ready.thenAsync(object: Function<Void, Promise<RunProfileStarter>> {
      override fun `fun`(value: Void?): AsyncPromise<RunProfileStarter> {
        val packagerCalledDebug = AsyncPromise<RunProfileStarter>()
        starterProcess.addProcessListener(object : ProcessAdapter() {
          override fun onTextAvailable(event: ProcessEvent?, outputType: Key<out Any>?) {
            if (outputType == ProcessOutputTypes.STDOUT && event?.text?.contains("Starting custom debugger by executing") == true) {
              // The listener removes itself at the first match, so later debugger lines from the
              // same packager cannot resolve the promise again.
              starterProcess.removeProcessListener(this)
              val starter = runProfileStarter(this)
              packagerCalledDebug.setResult(starter)
            }
          }
        })

        val runCommandLine = GeneralCommandLine()
        runCommandLine.exePath = configuration.nodePath.resolveAsLocal(environment.project).interpreterSystemDependentPath
        // Throws inside the callback, after the packager was already started, when no react-native
        // package is set.
        val reactNativePath = configuration.reactNativePackage?.systemDependentPath ?: throw ConfigurationException("invalid react-native path")
        runCommandLine.addParameter(reactNativePath)
        runCommandLine.addParameter(configuration.platform.commandLineArgument)
        runCommandLine.withWorkDirectory(configuration.effectiveWorkingDirectory)
        // Creating the console and tab needs the UI thread, so the platform process is created and
        // started there, after this callback has returned the pending promise.
        ApplicationManager.getApplication().invokeLater(object : Runnable {
          override fun run() {
            val runHandler = OSProcessHandler(runCommandLine)
            showHelperProcessRunContent("react-native ${configuration.platform.commandLineArgument}", runHandler, environment)
            // Started only after the console is attached in the previous call, so its output is
            // captured from the beginning.
            runHandler.startNotify()
          }
        })
        return packagerCalledDebug
      }
    })
  }

  /**
   * Builds a tab with the process console in the centre and a vertical toolbar on the left,
   * holding the console's own actions and a close action.
   */
  fun showHelperProcessRunContent(header: String, runHandler: OSProcessHandler, environment: ExecutionEnvironment) {
    val consoleView = ConsoleViewImpl(environment.project, true)
    val toolbarActions = DefaultActionGroup()
    val panel = JPanel(BorderLayout())
    panel.add(consoleView.component, BorderLayout.CENTER)
    val toolbar = ActionManager.getInstance().createActionToolbar("unknown", toolbarActions, false)
    toolbar.setTargetComponent(consoleView.component)
    panel.add(toolbar.component, BorderLayout.WEST)
    val runDescriptor = RunContentDescriptor(consoleView, runHandler, panel, header, ChromeConnectorIcons.ReactNative)
    val actions = consoleView.createConsoleActions()
    toolbarActions.addAll(*actions)
    // The close action needs the descriptor, so it is added after the descriptor exists.
    toolbarActions.add(CloseAction(environment.executor, runDescriptor, environment.project))
    consoleView.attachToProcess(runHandler)
    ExecutionManager.getInstance(environment.project).contentManager.showRunContent(environment.executor, runDescriptor)
  }
}
