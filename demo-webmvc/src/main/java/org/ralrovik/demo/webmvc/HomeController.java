/*
 * Serves the root page: looks up the signed-in account by the principal's name, used as the e-mail
 * address, and returns the "home" view with that account and the message injected from the
 * home.message property.
 */
package org.ralrovik.demo.webmvc;

import java.security.Principal;

import org.ralrovik.demo.common.app.domain.AccountStore;
import org.ralrovik.demo.common.app.models.HomePageModel;
import org.ralrovik.dev.webmvc.Viewable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The home page: the configured message and the signed-in account.
 */
@Controller
public class HomeController {

    private final AccountStore accountStore;
    private final String message;

    @Autowired
    public HomeController(AccountStore accountStore, @Value("${home.message}") String message) {
        this.accountStore = accountStore;
        this.message = message;
    }

    @RequestMapping("/")
    public Viewable home(Principal principal) {
        // A name that no account has gives a null account in the model.
        return new Viewable("home", new HomePageModel(accountStore.getByEmailAddress(principal.getName()), message));
    }
}
