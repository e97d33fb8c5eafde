// Stand-in for the host's activity run once a project is open (extension com.intellij.postStartupActivity): plain.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}
