/*
 * Imports aspectj-maven-plugin settings from a Maven project into the AspectJ facet and the
 * project's compiler configuration. Every entry point starts with findActivePlugin, so a project
 * counts only when the plugin has an execution with a compile or test-compile goal. resolve
 * searches the plugin's resolved dependencies for the newest AspectJ tools jar, makes it the
 * project-wide ajc path and makes the AspectJ compiler the default. The folder collectors add
 * aspect source and test directories, and reimportFacet copies the source and target levels and
 * the aspect library list into the module. Problems go through warn.
 */
package com.intellij.lang.aspectj.setup;

import com.intellij.compiler.CompilerConfiguration;
import com.intellij.compiler.CompilerConfigurationImpl;
import com.intellij.compiler.impl.javaCompiler.BackendCompiler;
import com.intellij.facet.FacetType;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.build.AjIdeaCompiler;
import com.intellij.lang.aspectj.build.config.AjCompileServerPathProvider;
import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaPathEntries;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.lang.aspectj.facet.AjFacet;
import com.intellij.lang.aspectj.facet.AjFacetConfiguration;
import com.intellij.lang.aspectj.facet.AjFacetType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.java.LanguageLevel;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.importing.FacetImporter;
import org.jetbrains.idea.maven.importing.MavenModifiableModelsProvider;
import org.jetbrains.idea.maven.importing.MavenRootModelAdapter;
import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenPlugin;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectChanges;
import org.jetbrains.idea.maven.project.MavenProjectsProcessorTask;
import org.jetbrains.idea.maven.project.MavenProjectsTree;
import org.jetbrains.idea.maven.server.MavenEmbedderWrapper;
import org.jetbrains.idea.maven.server.NativeMavenProjectHolder;
import org.jetbrains.idea.maven.utils.MavenJDOMUtil;
import org.jetbrains.idea.maven.utils.MavenProcessCanceledException;

/**
 * Imports AspectJ Maven plugin configuration.
 */
public class AjMavenImporter extends FacetImporter<AjFacet, AjFacetConfiguration, AjFacetType> {
    /**
     * Used by setDefaultCompiler and by warn, which logs through it only in unit test mode.
     */
    private static final Logger LOG = Logger.getInstance("#com.intellij.lang.aspectj.setup.AjMavenImporter");

    /**
     * Creates the importer for {@code org.codehaus.mojo:aspectj-maven-plugin}.
     */
    public AjMavenImporter() {
        // These coordinates are what findActivePlugin later looks up through the inherited
        // myPluginGroupID and myPluginArtifactID.
        super("org.codehaus.mojo", "aspectj-maven-plugin", FacetType.findInstance(AjFacetType.class));
    }

    @Override
    public boolean isApplicable(MavenProject mavenProject) {
        // A plugin that is declared but has no compile or test-compile goal does not make the
        // project applicable.
        return findActivePlugin(mavenProject) != null;
    }

    @Override
    public void resolve(
            Project project, MavenProject mavenProject, NativeMavenProjectHolder nativeMavenProject, MavenEmbedderWrapper embedder)
            throws MavenProcessCanceledException {
        MavenPlugin plugin = findActivePlugin(mavenProject);
        if (plugin != null) {
            String path = findCompiler(embedder.resolvePlugin(plugin, mavenProject.getRemoteRepositories(), nativeMavenProject, true));
            // If no usable compiler jar is found, the current settings stay as they are, and the
            // warning names the pom path.
            if (path != null) setDefaultCompiler(project, path);
            else warn(AspectJBundle.message("maven.importer.no.dependency", mavenProject.getPath()), project);
        }
    }

    public void collectSourceFolders(MavenProject mavenProject, List<String> result) {
        MavenPlugin plugin = findActivePlugin(mavenProject);
        if (plugin != null) {
            // If aspectDirectory is not configured, the default is used, so the result is
            // "<project dir>/src/main/aspect". The configured value is appended after a "/"
            // without further checks.
            String path = MavenJDOMUtil.findChildValueByPath(plugin.getConfigurationElement(), "aspectDirectory", "src/main/aspect");
            result.add(mavenProject.getDirectory() + "/" + path);
        }
    }

    public void collectTestFolders(MavenProject mavenProject, List<String> result) {
        MavenPlugin plugin = findActivePlugin(mavenProject);
        if (plugin != null) {
            // This mirrors collectSourceFolders, but reads testAspectDirectory and defaults to
            // "src/test/aspect".
            String path = MavenJDOMUtil.findChildValueByPath(plugin.getConfigurationElement(), "testAspectDirectory", "src/test/aspect");
            result.add(mavenProject.getDirectory() + "/" + path);
        }
    }

    @Override
    protected void setupFacet(AjFacet facet, MavenProject mavenProject) {
        // New facets start with the aspect path overridden; setAspectPath sets the same flag again
        // on each reimport.
        AjFacetConfiguration.getSettings(facet).overrideAspectPath = true;
    }

    @Override
    protected void reimportFacet(
            MavenModifiableModelsProvider modelsProvider,
            Module module,
            MavenRootModelAdapter rootModel,
            AjFacet facet,
            MavenProjectsTree mavenTree,
            MavenProject mavenProject,
            MavenProjectChanges changes,
            Map<MavenProject, String> mavenProjectToModuleName,
            List<MavenProjectsProcessorTask> postTasks) {
        MavenPlugin plugin = findActivePlugin(mavenProject);
        // Without an active plugin, the module's compiler options and facet settings are left
        // untouched.
        if (plugin != null) {
            setCompilationOptions(module, rootModel, plugin);
            setAspectPath(facet, rootModel, mavenProject, plugin);
        }
    }

    @Nullable
    private MavenPlugin findActivePlugin(MavenProject project) {
        MavenPlugin plugin = project.findPlugin(myPluginGroupID, myPluginArtifactID, true);
        if (plugin != null) {
            for (MavenPlugin.Execution exec : plugin.getExecutions()) {
                for (String goal : exec.getGoals()) {
                    // The first matching goal in any execution is enough; the order of executions
                    // does not matter.
                    if ("compile".equals(goal) || "test-compile".equals(goal)) return plugin;
                }
            }
        }
        return null;
    }

    @Nullable
    private static String findCompiler(Collection<MavenArtifact> dependencies) {
        MavenArtifact compiler = null;
        for (MavenArtifact dependency : dependencies) {
            // A candidate needs "tools" in its artifactId and a jar that checkCompilerJar accepts.
            // Among candidates the highest version wins: comparing 1.6.11 with 1.6.9 goes
            // component by component, 11 > 9, so 1.6.11 is kept. Because the test is strictly
            // greater, equal versions keep the first one seen.
            if (dependency.getArtifactId().contains("tools") && AjCompileServerPathProvider.checkCompilerJar(dependency.getFile().getPath())
                    && (compiler == null || StringUtil.compareVersionNumbers(dependency.getVersion(), compiler.getVersion()) > 0)) {
                compiler = dependency;
            }
        }
        return compiler != null ? compiler.getFile().getPath() : null;
    }

    private static void setDefaultCompiler(Project project, String path) {
        // These are project-level settings, so each resolve call overwrites the ajc path set by an
        // earlier Maven project.
        AjCompilerSettings ajcSettings = AjIdeaCompilerSettings.getSettings(project);
        ajcSettings.explicitAspectPath = true;
        ajcSettings.ajcPath = path;
        ajcSettings.delegateToJavac = true; // always run javac under AspectJ compiler

        CompilerConfigurationImpl compilerConfig = (CompilerConfigurationImpl) CompilerConfiguration.getInstance(project);
        // If the AspectJ compiler is already the default, nothing changes. Otherwise the first
        // registered AjIdeaCompiler becomes the default. If none is registered, an error is logged
        // and the default compiler stays as it was.
        if (!(compilerConfig.getDefaultCompiler() instanceof AjIdeaCompiler)) {
            Collection<BackendCompiler> compilers = compilerConfig.getRegisteredJavaCompilers();
            for (BackendCompiler compiler : compilers) if (compiler instanceof AjIdeaCompiler) {
                compilerConfig.setDefaultCompiler(compiler);
                return;
            }
            LOG.error("AspectJ compiler not found in " + compilers);
        }
    }

    private static void setCompilationOptions(Module module, MavenRootModelAdapter rootModel, MavenPlugin plugin) {
        // The target value is passed through as written. The source value must be parsed by
        // LanguageLevel.parse, and a string it cannot parse leaves the module language level
        // unchanged.
        String target = MavenJDOMUtil.findChildValueByPath(plugin.getConfigurationElement(), "target");
        if (target != null) {
            CompilerConfiguration configuration = CompilerConfiguration.getInstance(module.getProject());
            configuration.setBytecodeTargetLevel(module, target);
        }
        String source = MavenJDOMUtil.findChildValueByPath(plugin.getConfigurationElement(), "source");
        if (source != null) {
            LanguageLevel languageLevel = LanguageLevel.parse(source);
            if (languageLevel != null) rootModel.setLanguageLevel(languageLevel);
        }
    }

    private static void setAspectPath(AjFacet facet, MavenRootModelAdapter rootModel, MavenProject mavenProject, MavenPlugin plugin) {
        Project project = rootModel.getRootModel().getProject();
        String moduleName = rootModel.getModule().getName();

        // find aspect libraries
        List<AjPathEntries.Entry> aspectLibs = ContainerUtil.newArrayList();
        // Each aspectLibrary entry needs both groupId and artifactId. An entry missing either one
        // is skipped without a warning.
        for (Element child : MavenJDOMUtil.findChildrenByPath(plugin.getConfigurationElement(), "aspectLibraries", "aspectLibrary")) {
            String groupId = child.getChildTextTrim("groupId");
            String artifactId = child.getChildTextTrim("artifactId");
            if (groupId != null && artifactId != null) {
                List<MavenArtifact> artifacts = mavenProject.findDependencies(groupId, artifactId);
                // filter by scope
                for (Iterator<MavenArtifact> iterator = artifacts.iterator(); iterator.hasNext(); ) {
                    MavenArtifact artifact = iterator.next();
                    String scope = artifact.getScope();
                    // Only compile and provided dependencies count. Test, runtime or other scopes
                    // are removed from the list before the match count is checked.
                    if (!"compile".equals(scope) && !"provided".equals(scope)) iterator.remove();
                }
                // Exactly one dependency must remain. With zero or several matches the library is
                // left out and a warning is shown.
                if (artifacts.size() == 1) {
                    Library library = rootModel.findLibrary(artifacts.get(0));
                    if (library != null) {
                        aspectLibs.add(AjIdeaPathEntries.create(library));
                    } else {
                        // If the artifact is not a library in the model, it is matched to a module
                        // whose name equals the artifactId.
                        Module module = rootModel.findModuleByName(artifactId);
                        if (module != null) {
                            aspectLibs.add(AjIdeaPathEntries.create(module));
                        } else {
                            warn(AspectJBundle.message("maven.importer.aspect.library", groupId, artifactId, moduleName), project);
                        }
                    }
                } else {
                    warn(AspectJBundle.message("maven.importer.aspect.library", groupId, artifactId, moduleName), project);
                }
            }
        }

        // set aspect path
        AjModuleSettings settings = AjFacetConfiguration.getSettings(facet);
        settings.overrideAspectPath = true;
        // The whole aspect path is replaced. Libraries that could not be resolved are dropped, and
        // no configured libraries gives an empty list.
        settings.aspectPath = aspectLibs;
    }

    /**
     * Shows a warning to the user: as notification balloon in IDE and as error message in tests.
     *
     * @param message     a warning message.
     * @param project     a project instance to be passed to notification for proper location.
     */
    private static void warn(String message, @Nullable Project project) {
        // The notification uses the "AspectJ" group and has no hyperlink listener.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
            String title = AspectJBundle.message("plugin.title");
            Notifications.Bus.notify(new Notification("AspectJ", title, message, NotificationType.WARNING, null), project);
        } else {
            LOG.error(message);
        }
    }
}
