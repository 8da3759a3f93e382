/*
 * Attaches Feign client models to classes in projects that use Spring MVC or WebFlux, by
 * registering semantic providers with the IDE's semantic registrar. Four direct registrations bind
 * each model's META to classes carrying the exact annotation, once for the netflix.feign package
 * and once for the openfeign package. Four further registerMetaComponents calls cover custom
 * annotations that are themselves annotated with those Feign annotations. Each builds its model
 * from the custom annotation name and target class, and an alias-for meta producer ties the custom
 * model back to the matching base META.
 */
package com.intellij.spring.boot.mvc

import com.intellij.openapi.project.Project
import com.intellij.patterns.PsiJavaPatterns
import com.intellij.psi.PsiClass
import com.intellij.semantic.SemContributor
import com.intellij.semantic.SemRegistrar
import com.intellij.semantic.SemService
import com.intellij.spring.boot.mvc.model.feign.CustomEnableFeignClients
import com.intellij.spring.boot.mvc.model.feign.CustomFeignClient
import com.intellij.spring.boot.mvc.model.feign.EnableFeignClients
import com.intellij.spring.boot.mvc.model.feign.EnableFeignClients2
import com.intellij.spring.boot.mvc.model.feign.FeignClient
import com.intellij.spring.boot.mvc.model.feign.FeignClient2
import com.intellij.spring.model.aliasFor.SpringAliasForUtils
import com.intellij.spring.model.jam.SpringSemContributorUtil
import com.intellij.spring.mvc.SpringMvcLibraryUtil
import java.util.function.BiFunction

class SpringBootMvcSemContributor : SemContributor() {
    /**
     * Either library is enough, so a WebFlux-only project gets the same Feign models as an MVC
     * one.
     */
    override fun isAvailable(project: Project) = SpringMvcLibraryUtil.hasSpringMvcLibrary(project) || SpringMvcLibraryUtil.hasWebfluxLibrary(project)

    override fun registerSemProviders(registrar: SemRegistrar, project: Project) {
        val classPattern = PsiJavaPatterns.psiClass()
        // Excludes annotation types and private classes, and is used only for the custom
        // FeignClient registrations below, so a custom client annotation placed on another
        // annotation or on a private class yields no model.
        val nonAnnoClass = PsiJavaPatterns.psiClass().nonAnnotationType().withoutModifiers("private")

        // Each pair of lines registers the same kind of model under both package names; the older
        // netflix.feign names go to the un-suffixed classes and the openfeign names go to the
        // classes with the 2 and META_SB2 suffixes.
        EnableFeignClients.META.register(registrar, classPattern.withAnnotation("org.springframework.cloud.netflix.feign.EnableFeignClients"))
        EnableFeignClients2.META_SB2.register(registrar, classPattern.withAnnotation("org.springframework.cloud.openfeign.EnableFeignClients"))
        FeignClient.META.register(registrar, classPattern.withAnnotation("org.springframework.cloud.netflix.feign.FeignClient"))
        FeignClient2.META_SB2.register(registrar, classPattern.withAnnotation("org.springframework.cloud.openfeign.FeignClient"))

        // Fetched once and shared by all four meta-component registrations below.
        val semService = SemService.getSemService(project)
        // Custom enable annotations for the netflix package: the lambda passes the base annotation
        // FQN and a function that lists the project's clients through FeignClient.getClients. Null
        // is passed where the client variants pass a stereotype consumer, and the alias producer
        // maps attributes onto EnableFeignClients.META.
        SpringSemContributorUtil.registerMetaComponents(semService, registrar, classPattern,
                CustomEnableFeignClients.META_KEY, CustomEnableFeignClients.JAM_KEY,
                SpringSemContributorUtil.createFunction(CustomEnableFeignClients.JAM_KEY,
                        listOf("org.springframework.cloud.netflix.feign.EnableFeignClients"),
                        BiFunction { annotation: String, target: PsiClass ->
                            CustomEnableFeignClients(annotation, target, "org.springframework.cloud.netflix.feign.EnableFeignClients") { project -> FeignClient.getClients(project) }
                        },
                        null,
                        SpringAliasForUtils.getAnnotationMetaProducer(CustomEnableFeignClients.JAM_ANNO_META_KEY, EnableFeignClients.META),
                        false
                )
        )
        // The openfeign counterpart reuses the same META_KEY and JAM_KEY, so custom annotations
        // from either package produce the same CustomEnableFeignClients type. Only the base FQN,
        // the client lookup (FeignClient2) and the alias target (EnableFeignClients2.META_SB2)
        // differ.
        SpringSemContributorUtil.registerMetaComponents(semService, registrar, classPattern,
                CustomEnableFeignClients.META_KEY, CustomEnableFeignClients.JAM_KEY,
                SpringSemContributorUtil.createFunction(CustomEnableFeignClients.JAM_KEY,
                        listOf("org.springframework.cloud.openfeign.EnableFeignClients"),
                        BiFunction { annotation: String, target: PsiClass ->
                            CustomEnableFeignClients(annotation, target, "org.springframework.cloud.openfeign.EnableFeignClients") { project -> FeignClient2.getClients(project) }
                        },
                        null,
                        SpringAliasForUtils.getAnnotationMetaProducer(CustomEnableFeignClients.JAM_ANNO_META_KEY, EnableFeignClients2.META_SB2),
                        false
                )
        )

        // Custom client annotations use nonAnnoClass instead of classPattern and pass
        // FeignClient.META into the model. Unlike the enable variants, they also add a stereotype
        // consumer.
        SpringSemContributorUtil.registerMetaComponents(semService, registrar, nonAnnoClass,
                CustomFeignClient.META_KEY, CustomFeignClient.JAM_KEY,
                SpringSemContributorUtil.createFunction(CustomFeignClient.JAM_KEY,
                        listOf("org.springframework.cloud.netflix.feign.FeignClient"),
                        BiFunction { annotation: String, target: PsiClass -> CustomFeignClient(annotation, target, "org.springframework.cloud.netflix.feign.FeignClient", FeignClient.META) },
                        SpringSemContributorUtil.createStereotypeConsumer(),
                        SpringAliasForUtils.getAnnotationMetaProducer(CustomFeignClient.JAM_ANNO_META_KEY, FeignClient.META),
                        false
                )
        )
        // This mirrors the block above for openfeign, using FeignClient2.META_SB2 for both the
        // model and the alias producer.
        SpringSemContributorUtil.registerMetaComponents(semService, registrar, nonAnnoClass,
                CustomFeignClient.META_KEY, CustomFeignClient.JAM_KEY,
                SpringSemContributorUtil.createFunction(CustomFeignClient.JAM_KEY,
                        listOf("org.springframework.cloud.openfeign.FeignClient"),
                        BiFunction { annotation: String, target: PsiClass -> CustomFeignClient(annotation, target, "org.springframework.cloud.openfeign.FeignClient", FeignClient2.META_SB2) },
                        SpringSemContributorUtil.createStereotypeConsumer(),
                        SpringAliasForUtils.getAnnotationMetaProducer(CustomFeignClient.JAM_ANNO_META_KEY, FeignClient2.META_SB2),
                        false
                )
        )
    }

}
