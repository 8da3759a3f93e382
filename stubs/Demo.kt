// A stand-in for the IDE's part: starts the plug-in on the demo project.
package demo

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceHelper
import com.intellij.semantic.SemContributor
import com.intellij.spring.boot.mvc.model.feign.EnableFeignClients
import com.intellij.spring.model.jam.SpringSemContributorUtil
import java.io.File

fun start(vararg libraries: String): List<String> {
    val project = Project(File("stubs/demo"), *libraries)
    val netflix = "org.springframework.cloud.netflix.feign."
    val openfeign = "org.springframework.cloud.openfeign."
    PsiClass(project, "App", openfeign + "EnableFeignClients")
    PsiClass(project, "OpenClient", openfeign + "FeignClient")
    PsiClass(project, "NetflixClient", netflix + "FeignClient")
    PsiClass(project, "MyClient", openfeign + "FeignClient").isAnnotationType = true
    PsiClass(project, "CustomClient", "MyClient")
    PsiClass(project, "PrivateClient", "MyClient").modifiers += "private"
    PsiClass(project, "MyEnable", netflix + "EnableFeignClients").isAnnotationType = true
    PsiClass(project, "CustomEnabled", "MyEnable")
    val page = VirtualFile(File("stubs/demo/src/main/webapp/index.html"))
    val roots = mutableListOf<String>()
    // Unlike the IDE, which registers extensions under their declared extension points, this
    // instantiates every implementation class named in plugin.xml and uses only SemContributor and
    // FileReferenceHelper instances.
    for (name in Regex("implementation=\"(.+?)\"").findAll(File("src/main/resources/META-INF/plugin.xml").readText())) {
        when (val extension = Class.forName(name.groupValues[1]).getDeclaredConstructor().newInstance()) {
            is SemContributor -> if (extension.isAvailable(project)) extension.registerSemProviders(project.semService, project)
            is FileReferenceHelper -> if (extension.isMine(project, page))
                roots += "index.html: " + extension.getContexts(project, page).map { it.virtualFile.path.removePrefix(project.module.folder.path) }
        }
    }
    return project.classes.map { psiClass ->
        psiClass.qualifiedName + ": " + project.semService.getSemElements<Any>(null, psiClass).joinToString { model ->
            model.javaClass.simpleName + (if (model is EnableFeignClients) " " + model.getClients().map { it.psiClass.qualifiedName } else "") +
                (if (model in SpringSemContributorUtil.stereotypes) " (stereotype)" else "")
        }
    } + roots
}

fun main() = start("spring-boot", "spring-webmvc").forEach(::println)
