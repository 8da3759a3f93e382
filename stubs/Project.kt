// A stand-in for the IDE's project model.
package com.intellij.openapi.project

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.semantic.SemService
import java.io.File

class Project(folder: File, vararg val libraries: String) {
    val module = Module(this, VirtualFile(folder))
    val classes = mutableListOf<PsiClass>()
    val semService = SemService()
    val dumbService = DumbService()
}

class DumbService {
    /**
     * This flag is settable here; in the IDE, dumb mode follows indexing.
     */
    var isDumb = false

    companion object {
        fun getInstance(project: Project) = project.dumbService
    }
}
