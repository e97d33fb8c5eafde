package com.jetbrains.plugins.reactnative

import com.intellij.execution.RunProfileStarter
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.execution.configurations.ConfigurationTypeUtil
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.process.OSProcessHandler
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef
import com.intellij.javascript.nodejs.util.NodePackage
import com.intellij.openapi.components.ServiceManager
import com.intellij.openapi.project.Project
import org.jetbrains.concurrency.AsyncPromise
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Runs a React Native app: "node <react-native> <platform argument>" in the working directory,
 * with a packager ("node <react-native> start") kept alive beside it.
 */
class ReactNativeRunConfiguration(private val project: Project, private val name: String) : RunConfiguration {
  var workingDirectory: String? = null
  var nodePath: NodeJsInterpreterRef = NodeJsInterpreterRef.create("node")
  var reactNativePackage: NodePackage? = null
  var platform: Platform = Platform.ANDROID
  /** The packager's port, where the app's debugger connects. */
  var debugPort: Int = 8081

  /** The working directory set, else the project's base directory. */
  val effectiveWorkingDirectory: String?
    get() = workingDirectory ?: project.basePath

  override fun getName() = name

  override fun getProject() = project

  override fun getType() = ConfigurationTypeUtil.findConfigurationType(ReactNativeConfigurationType::class.java)

  fun computeDebugAddress(state: RunProfileState): InetSocketAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), debugPort)

  enum class Platform(val commandLineArgument: String) {
    ANDROID("run-android"),
    IOS("run-ios")
  }
}

/** The React Native run configuration type (extension com.intellij.configurationType); its factory makes the configurations. */
class ReactNativeConfigurationType : ConfigurationType {
  private val factory = object : ConfigurationFactory(this) {
    override fun createTemplateConfiguration(project: Project) = ReactNativeRunConfiguration(project, "React Native")
  }

  override fun getId() = "ReactNative"

  override fun getDisplayName() = "React Native"

  override fun getConfigurationFactories() = arrayOf<ConfigurationFactory>(factory)
}

/**
 * A packager for a run: its process, whether it was running before, and the promise of its ready line.
 */
data class PackagerState(val process: OSProcessHandler, val alreadyStarted: Boolean, val ready: AsyncPromise<Void>)

/** The application's packager manager starts or reuses the packager of the configuration's working directory. */
fun startReactNativePackager(configuration: ReactNativeRunConfiguration): PackagerState =
  ServiceManager.getService(ReactNativePackager::class.java).startPackager(configuration)

/**
 * The starter handed back once the packager has started the debugger: the run's processes already
 * have their tabs, so it shows no further content.
 */
fun runProfileStarter(source: ProcessListener): RunProfileStarter = object : RunProfileStarter() {
  override fun execute(state: RunProfileState, environment: ExecutionEnvironment): RunContentDescriptor? = null
}
