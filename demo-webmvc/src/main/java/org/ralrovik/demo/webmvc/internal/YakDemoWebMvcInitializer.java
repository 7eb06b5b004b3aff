package org.ralrovik.demo.webmvc.internal;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the application in a servlet container: YakDemoWebMvcSpringConfig as its context,
 * Spring's DispatcherServlet on "/" and Spring Security's filter chain in front of every request.
 */
public class YakDemoWebMvcInitializer implements WebApplicationInitializer {

    @Override
    public void onStartup(ServletContext servletContext) {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(YakDemoWebMvcSpringConfig.class);
        // The listener starts and closes the shared context along with the servlet container.
        servletContext.addListener(new ContextLoaderListener(context));

        ServletRegistration.Dynamic dispatcher = servletContext.addServlet("dispatcher", new DispatcherServlet(context));
        // Loaded at startup, so the first request does not wait for Spring to initialise.
        dispatcher.setLoadOnStartup(1);
        // On "/" the dispatcher serves every request that no other servlet mapping claims.
        dispatcher.addMapping("/");

        // The filter finds the chain by its name, the bean that the security XML defines.
        servletContext.addFilter("springSecurityFilterChain", new DelegatingFilterProxy())
                .addMappingForUrlPatterns(null, false, "/*");
    }
}
