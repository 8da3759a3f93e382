// A stand-in for the IDE's web roots.
package com.intellij.javaee.web

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object WebUtil {
    fun isInsideWebRoots(file: VirtualFile, project: Project) = file.path.startsWith(project.module.folder.path + "/src/main/webapp/")
}
