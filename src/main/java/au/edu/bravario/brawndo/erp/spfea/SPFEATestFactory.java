/*
 * Builds fresh instances of the concrete email, print, fax, ordering and auth services. Each call
 * returns a new object, so two auth modules made here never share tokens.
 */
package au.edu.bravario.brawndo.erp.spfea;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.auth.AuthModuleImpl;
import au.edu.bravario.brawndo.erp.email.EmailService;
import au.edu.bravario.brawndo.erp.email.EmailServiceImpl;
import au.edu.bravario.brawndo.erp.fax.FaxService;
import au.edu.bravario.brawndo.erp.fax.FaxServiceImpl;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacade;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacadeImpl;
import au.edu.bravario.brawndo.erp.print.PrintService;
import au.edu.bravario.brawndo.erp.print.PrintServiceImpl;

public class SPFEATestFactory {
    public SPFEATestFactory() {

    }

    public EmailService makeEmailService() {
        return new EmailServiceImpl();
    }

    public PrintService makePrintService() {
        return new PrintServiceImpl();
    }

    public FaxService makeFaxService() {
        return new FaxServiceImpl();
    }

    /**
     * Pass the same auth module that SPFEAFacadeImpl is given, because the ordering facade
     * authenticates the facade's login token against it.
     */
    public OrderingFacade makeOrderingFacade(AuthModule authModule) {
        return new OrderingFacadeImpl(authModule);
    }

    public AuthModule makeAuthModule() {
        return new AuthModuleImpl();
    }
}
