package org.ralrovik.demo.webmvc.internal;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import org.ralrovik.dev.velvelia.spring.CouchPropertyPlaceholderConfigurer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.thymeleaf.spring4.SpringTemplateEngine;
import org.thymeleaf.spring4.view.ThymeleafViewResolver;

@Configuration
@ImportResource({ "classpath:/org/ralrovik/demo/webmvc/yak-demo-webmvc-app.xml",
        "classpath:/org/ralrovik/demo/webmvc/yak-demo-webmvc-spring-security.xml" })
@ComponentScan(value = "org.ralrovik.demo.webmvc")
/**
 * Main application Spring configuration for the web-mvc yak application. This class uses <br>
 * the ImportResource annotation to include application-specific Spring configuration <br>
 * from yak-demo-webmvc-app.xml.  A property placeholder configurer is defined to pick up <br>
 * the yak-demo-webmvc configuration from CouchDB.  Component scanning is <br>
 * set to include Spring beans in the org.ralrovik.demo.webmvc package tree. <br>
 */
public class YakDemoWebMvcSpringConfig {

    /**
     * The configurer is a bean factory post-processor, so it must exist before other beans are
     * built; its constructor may throw if the CouchDB location is malformed.
     */
    @Bean
    public CouchPropertyPlaceholderConfigurer couchPropertyPlaceholderConfigurer()
            throws MalformedURLException, URISyntaxException {
        // The "yak-demo-webmvc" name selects which configuration the placeholder values come from;
        // placeholders in yak-demo-webmvc-app.xml resolve against it.
        return new CouchPropertyPlaceholderConfigurer("yak-demo-webmvc");
    }

    @Bean
    public ThymeleafViewResolver viewResolver(SpringTemplateEngine templateEngine) {
        ThymeleafViewResolver thymeleafViewResolver = new ThymeleafViewResolver();
        thymeleafViewResolver.setTemplateEngine(templateEngine);
        // Without an explicit encoding, rendered pages may not be sent as UTF-8, garbling
        // non-ASCII characters.
        thymeleafViewResolver.setCharacterEncoding("UTF-8");
        return thymeleafViewResolver;
    }
}
