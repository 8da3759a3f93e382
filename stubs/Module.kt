// A stand-in for the IDE's modules.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class Module(val project: Project, val folder: VirtualFile) {
    /**
     * Source roots are fixed paths here; the IDE reads configured roots.
     */
    val sourceRoots get() = listOf("src/main/java", "src/main/resources").mapNotNull(folder::findFileByRelativePath)
}

object ModuleUtilCore {
    fun findModuleForFile(file: VirtualFile, project: Project) = project.module.takeIf { file.path.startsWith(it.folder.path + "/") }
}
