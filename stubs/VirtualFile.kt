// A stand-in for the IDE's virtual files.
package com.intellij.openapi.vfs

import java.io.File

class VirtualFile(file: File) {
    val path: String = file.canonicalPath
    val isDirectory get() = File(path).isDirectory

    fun findFileByRelativePath(relativePath: String) = File(path, relativePath).takeIf { it.exists() }?.let(::VirtualFile)
}
