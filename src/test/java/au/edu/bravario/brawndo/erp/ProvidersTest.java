/*
 * Exercises the stock auth, ordering and invoice providers directly, without the facade. It covers
 * login, authenticate and logout on one shared AuthModuleImpl, per-name cost accumulation in
 * OrderingFacadeImpl, and the order in which the email, fax and print services check the token and
 * the data.
 */
package au.edu.bravario.brawndo.erp;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.auth.AuthModuleImpl;
import au.edu.bravario.brawndo.erp.auth.AuthToken;
import au.edu.bravario.brawndo.erp.auth.AuthTokenImpl;
import au.edu.bravario.brawndo.erp.email.EmailServiceImpl;
import au.edu.bravario.brawndo.erp.fax.FaxServiceImpl;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacade;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacadeImpl;
import au.edu.bravario.brawndo.erp.print.PrintServiceImpl;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.*;

class ProvidersTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts with a fresh module
     * and no open logins.
     */
    private final AuthModule auth = new AuthModuleImpl();

    @Test
    void authModuleLogsInAuthenticatesAndLogsOut() {
        // A wrong password gives null rather than an exception, while an empty password is an
        // argument error.
        assertNull(this.auth.login("Beef Supreme", "hunter3"));
        assertThrows(IllegalArgumentException.class, () -> this.auth.login("Beef Supreme", ""));
        AuthToken token = this.auth.login("Beef Supreme", "hunter2");
        assertTrue(this.auth.authenticate(token));
        // A token constructed directly was never issued by login, so it does not authenticate.
        assertFalse(this.auth.authenticate(new AuthTokenImpl()));
        this.auth.logout(token);
        assertFalse(this.auth.authenticate(token));
        assertThrows(IllegalArgumentException.class, () -> this.auth.logout(null));
    }

    @Test
    void orderingFacadeCostsAndTokens() {
        // The ordering facade is built on the same module that issues the token, so that login is
        // recognised by it.
        OrderingFacade ordering = new OrderingFacadeImpl(this.auth);
        AuthToken token = this.auth.login("Beef Supreme", "hunter2");
        // One unit costs 97.21745254754 and two cost 194.43490509508; after quantities 1 and 2 the
        // lifetime total is three units, 291.65235764262.
        assertEquals(new BigDecimal("97.21745254754"), ordering.placeOrder(token, "Ann", "Lee", 1));
        assertEquals(new BigDecimal("97.21745254754"), ordering.getLifetimeCost(token, "Ann", "Lee"));
        assertEquals(new BigDecimal("194.43490509508"), ordering.placeOrder(token, "Ann", "Lee", 2));
        assertEquals(new BigDecimal("291.65235764262"), ordering.getLifetimeCost(token, "Ann", "Lee"));
        // A name pair with no orders has a zero lifetime cost rather than an error.
        assertEquals(0, ordering.getLifetimeCost(token, "Bob", "Stone").signum());
        assertThrows(IllegalArgumentException.class, () -> ordering.placeOrder(token, "Ann", "", 1));
        this.auth.logout(token);
        // After logout the same token is refused with SecurityException, whereas a null token is
        // an argument error.
        assertThrows(SecurityException.class, () -> ordering.placeOrder(token, "Ann", "Lee", 1));
        assertThrows(IllegalArgumentException.class, () -> ordering.getLifetimeCost(null, "Ann", "Lee"));
    }

    @Test
    void invoiceServicesCheckTheirArguments() {
        // This token never came from a login; here only a null token is expected to raise
        // SecurityException.
        AuthToken token = new AuthTokenImpl();
        EmailServiceImpl email = new EmailServiceImpl();
        // Email checks its data before the token; fax and print check the token first.
        assertThrows(IllegalArgumentException.class, () -> email.printInvoice(null, "ann@example.com", ""));
        assertThrows(IllegalArgumentException.class, () -> email.printInvoice(token, "ann.example.com", "data"));
        // With valid data and address, the null token is what email finally rejects.
        assertThrows(SecurityException.class, () -> email.printInvoice(null, "ann@example.com", "data"));
        FaxServiceImpl fax = new FaxServiceImpl();
        // A null token is refused before the malformed number and the empty data are looked at.
        assertThrows(SecurityException.class, () -> fax.faxInvoice(null, "02-5550", ""));
        assertThrows(IllegalArgumentException.class, () -> fax.faxInvoice(token, "02-5550", "data"));
        // A ten-digit number passes the number check, so the empty data is what fails.
        assertThrows(IllegalArgumentException.class, () -> fax.faxInvoice(token, "0255501234", ""));
        PrintServiceImpl print = new PrintServiceImpl();
        assertThrows(SecurityException.class, () -> print.printInvoice(null, ""));
        assertThrows(IllegalArgumentException.class, () -> print.printInvoice(token, null));
    }
}
