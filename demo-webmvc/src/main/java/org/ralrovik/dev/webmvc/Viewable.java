package org.ralrovik.dev.webmvc;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;

/**
 * Subclass of Spring's ModelAndView that adds constructors binding a single model object to the
 * fixed key "it".
 */
public class Viewable extends ModelAndView {

	public Viewable() {
		super();
	}

	public Viewable(String viewName) {
		super(viewName);
	}

	public Viewable(View view) {
		super(view);
	}

	// The model object is exposed to the view under the name "it".
	public Viewable(String viewName, Object modelObject) {
		super(viewName, "it", modelObject);
	}

	/**
	 * Same "it" binding as the view-name constructor, for callers holding a resolved View
	 * instance.
	 */
	public Viewable(View view, Object modelObject) {
		super(view, "it", modelObject);
	}

	
}
