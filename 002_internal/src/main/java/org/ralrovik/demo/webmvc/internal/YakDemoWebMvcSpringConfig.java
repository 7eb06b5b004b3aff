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

// @formatter:off
@Configuration
@ImportResource("classpath:/org/ralrovik/demo/webmvc/yak-demo-webmvc-spring-security.xml")
@ComponentScan("org.ralrovik.demo.webmvc")
// @formatter:on
public class YakDemoWebMvcSpringConfig {
  /**
   * The velvelia property placeholder configurer for the "yak-demo-webmvc"
   * application
   */
  @Bean
  public CouchPropertyPlaceholderConfigurer couchPropertyPlaceholderConfigurer()
      throws MalformedURLException, URISyntaxException {
    return new CouchPropertyPlaceholderConfigurer("yak-demo-webmvc");
  }

  /**
   * The Thymeleaf View Resolver - linked to the Spring Template Engine
   */
  @Bean
  public ThymeleafViewResolver viewResolver(SpringTemplateEngine templateEngine) {
    final ThymeleafViewResolver thymeleafViewResolver = new ThymeleafViewResolver();
    // Spring injects the container's SpringTemplateEngine bean through the method parameter; the
    // resolver cannot render any view without an engine.
    thymeleafViewResolver.setTemplateEngine(templateEngine);
    // Without an explicit encoding, non-ASCII text in rendered pages can be mis-decoded by
    // browsers; UTF-8 sets the charset the resolver declares for its responses.
    thymeleafViewResolver.setCharacterEncoding("UTF-8");
    return thymeleafViewResolver;
  }
}
