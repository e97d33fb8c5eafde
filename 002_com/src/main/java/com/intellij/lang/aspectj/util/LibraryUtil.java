/*
 * Detects the AspectJ runtime by looking up its join point class through the Java PSI facade,
 * either in a module's dependencies and libraries or across the whole project. The project lookup
 * also derives the path of the archive that holds the class.
 */
package com.intellij.lang.aspectj.util;

import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LibraryUtil {

	private LibraryUtil() { }

	private static final String RT_SIGNATURE_CLASS = "org.aspectj.lang.JoinPoint";

	public static boolean hasAjRunTime(@Nullable final Module module) {
		if (module == null) {
			return false;
		}
		JavaPsiFacade facade = JavaPsiFacade.getInstance(module.getProject());
		PsiClass cls = facade.findClass(RT_SIGNATURE_CLASS, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
		return cls != null;
	}

	@Nullable
	public static String findAjRunTimePath(@NotNull final Project project) {
		PsiClass cls;
		// The search runs under a read lock, which the finally block releases even if the search
		// throws.
		AccessToken token = ApplicationManager.getApplication().acquireReadActionLock();
		try {
			JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
			cls = facade.findClass(RT_SIGNATURE_CLASS, GlobalSearchScope.allScope(project));
		} finally {
			token.finish();
		}
		if (cls == null) {
			return null;
		}
		final VirtualFile vFile = cls.getContainingFile().getVirtualFile();
		if (vFile == null) {
			return null;
		}
		return extractRootPath(vFile.getPath());
	}

	@Nullable
	private static String extractRootPath(final String path) {
		final int idx = path.indexOf(JarFileSystem.JAR_SEPARATOR);
		// For example, /lib/aspectjrt.jar!/org/aspectj/lang/JoinPoint.class gives
		// /lib/aspectjrt.jar, while a path without the separator, or starting with it, gives null.
		return idx > 0 ? path.substring(0, idx) : null;
	}
}
