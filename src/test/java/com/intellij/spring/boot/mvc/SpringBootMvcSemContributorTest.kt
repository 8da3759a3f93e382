/*
 * Checks the model lines the demo project yields: with webflux, FeignClient2, EnableFeignClients2
 * and custom-annotation models; with only spring-boot, no class models.
 */
package com.intellij.spring.boot.mvc

import demo.start
import org.junit.Assert.assertEquals
import org.junit.Test

class SpringBootMvcSemContributorTest {
    @Test
    fun feignModelsWithWebflux() = assertEquals(listOf("App: EnableFeignClients2 [OpenClient, MyClient]", "OpenClient: FeignClient2",
        "NetflixClient: FeignClient", "MyClient: FeignClient2", "CustomClient: CustomFeignClient (stereotype)", "PrivateClient: ",
        "MyEnable: EnableFeignClients [NetflixClient]", "CustomEnabled: CustomEnableFeignClients [NetflixClient]"), start("spring-webflux"))

    /**
     * Classes without models print as "Name: ", so filtering leaves only the static-root line.
     */
    @Test
    fun noModelsWithoutMvcOrWebflux() =
        assertEquals(listOf("index.html: [/src/main/resources/static]"), start("spring-boot").filterNot { it.endsWith(": ") })
}
