/*
 * Drives SPFEAFacadeImpl through its interface after wiring it as a caller would and logging in
 * before each test. It checks tasks, customers, invoice channels, orders and lifetime costs, and
 * which exception each misuse raises. Invoice channels are observed through the stock services'
 * standard-output lines, captured by a helper that swaps System.out for one action. Order costs
 * come back as whole dollars, so the provider's decimal costs appear rounded.
 */
package au.edu.bravario.brawndo.erp.spfea;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.todo.Task;
import au.edu.bravario.brawndo.erp.todo.ToDoFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The facade wired with SPFEATestFactory's providers and ToDoFactory's list, as a caller wires it.
 */
class SPFEAFacadeImplTest {
    /**
     * Computed once when the class loads, a day ahead, so tasks dated with it stay in the future
     * for the whole run.
     */
    private static final LocalDateTime TOMORROW = LocalDateTime.now().plusDays(1);

    private SPFEAFacade facade;

    /**
     * Each test gets a fresh facade, auth module and to-do list and starts logged in; tests that
     * need the logged-out state call logout first.
     */
    @BeforeEach
    void wireAndLogIn() {
        SPFEATestFactory factory = new SPFEATestFactory();
        AuthModule auth = factory.makeAuthModule();
        this.facade = new SPFEAFacadeImpl();
        this.facade.setAuthProvider(auth);
        // The ordering provider gets the same auth module as the facade, so the facade's session
        // token is accepted for orders.
        this.facade.setOrderingProvider(factory.makeOrderingFacade(auth));
        this.facade.setEmailProvider(factory.makeEmailService());
        this.facade.setFaxProvider(factory.makeFaxService());
        this.facade.setPrintProvider(factory.makePrintService());
        this.facade.setToDoProvider(new ToDoFactory().makeToDoList());
        assertTrue(this.facade.login("Beef Supreme", "hunter2"));
    }

    /** What the action wrote to standard output, a line each. */
    private static List<String> stdout(Runnable action) {
        // The original stream is restored in finally, so an action that throws does not leave
        // later output captured.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush pushes each println through to the byte buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        // Splits on any line terminator, so an action that prints nothing yields an empty list.
        return out.toString().lines().toList();
    }

    @Test
    void logInAndOut() {
        // Closes the session opened in setup so the login cases start logged out.
        this.facade.logout();
        assertFalse(this.facade.login("Beef Supreme", "hunter3"));
        assertThrows(IllegalArgumentException.class, () -> this.facade.login("", "hunter2"));
        assertTrue(this.facade.login("Beef Supreme", "hunter2"));
        // Logging in again while a session is open is a state error, not a quiet success.
        assertThrows(IllegalStateException.class, () -> this.facade.login("Beef Supreme", "hunter2"));
        this.facade.logout();
        // Once logged out, adding a customer is refused as a security failure.
        assertThrows(SecurityException.class, () -> this.facade.addCustomer("Ann", "Lee", "0255501234", null));
        // Logging out with no session is itself a state error.
        assertThrows(IllegalStateException.class, () -> this.facade.logout());
    }

    @Test
    void addTasksAndListThem() {
        Task first = this.facade.addNewTask(TOMORROW, "Restock", "HOME OFFICE");
        Task second = this.facade.addNewTask(TOMORROW, "Tasting", "CUSTOMER SITE");
        assertEquals(List.of(first, second), this.facade.getAllTasks());
        assertEquals("Restock", first.getDescription());
        assertEquals("HOME OFFICE", first.getLocation());
        // A date in the past is rejected.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addNewTask(LocalDateTime.now().minusDays(1), "Late", "MOBILE"));
        // "GARAGE" is refused, while HOME OFFICE, CUSTOMER SITE and MOBILE are accepted above.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addNewTask(TOMORROW, "Lost", "GARAGE"));
        // An empty description is rejected.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addNewTask(TOMORROW, "", "MOBILE"));
    }

    @Test
    void completeATask() {
        Task task = this.facade.addNewTask(TOMORROW, "Restock", "MOBILE");
        this.facade.completeTask(task.getID());
        assertTrue(this.facade.getAllTasks().get(0).isCompleted());
        assertThrows(IllegalStateException.class, () -> this.facade.completeTask(task.getID()));
        // The id after the only task's id names no task, so it is an argument error.
        assertThrows(IllegalArgumentException.class, () -> this.facade.completeTask(task.getID() + 1));
    }

    @Test
    void addFindAndListCustomers() {
        // A customer needs only one of phone or email; the other may be null.
        this.facade.addCustomer("Ann", "Lee", "0255501234", null);
        int bob = this.facade.addCustomer("Bob", "Stone", null, "bob@example.com");
        assertEquals(Integer.valueOf(bob), this.facade.getCustomerID("Bob", "Stone"));
        assertNull(this.facade.getCustomerID("Bob", "Lee"));
        // Names list as "last, first", in the order they were added here.
        assertEquals(List.of("Lee, Ann", "Stone, Bob"), this.facade.getAllCustomers());
        // The same first and last name as an existing customer is refused, whatever the contact
        // details.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addCustomer("Ann", "Lee", null, "ann@example.com"));
        // Both contact fields null is refused.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addCustomer("Cy", "Young", null, null));
    }

    @Test
    void addCustomerChecksContactDetails() {
        // "02-5550" fails the phone check, "cy.example.com" the email check, and an empty first
        // name the name check.
        assertThrows(IllegalArgumentException.class, () -> this.facade.addCustomer("Cy", "Young", "02-5550", null));
        assertThrows(IllegalArgumentException.class, () -> this.facade.addCustomer("Cy", "Young", null, "cy.example.com"));
        assertThrows(IllegalArgumentException.class, () -> this.facade.addCustomer("", "Young", "0255501234", null));
        // Failed adds leave no partial customer behind.
        assertEquals(List.of(), this.facade.getAllCustomers());
    }

    @Test
    void readAndChangeContactDetails() {
        int id = this.facade.addCustomer("Ann", "Lee", "0255501234", null);
        assertEquals("0255501234", this.facade.getCustomerPhone(id));
        this.facade.setCustomerEmail(id, "ann@example.com");
        // A null phone is accepted here, with an email now on record.
        this.facade.setCustomerPhone(id, null);
        assertNull(this.facade.getCustomerPhone(id));
        assertEquals("ann@example.com", this.facade.getCustomerEmail(id));
        assertThrows(IllegalArgumentException.class, () -> this.facade.setCustomerPhone(id, "02-5550"));
        assertThrows(IllegalArgumentException.class, () -> this.facade.setCustomerEmail(id, null));
        assertThrows(IllegalArgumentException.class, () -> this.facade.setCustomerEmail(id, "ann.example.com"));
        // An id that was never issued is an argument error on reads too.
        assertThrows(IllegalArgumentException.class, () -> this.facade.getCustomerEmail(id + 1));
    }

    @Test
    void removeACustomer() {
        int ann = this.facade.addCustomer("Ann", "Lee", "0255501234", null);
        int bob = this.facade.addCustomer("Bob", "Stone", "0255505678", null);
        this.facade.removeCustomer(ann);
        assertEquals(List.of("Stone, Bob"), this.facade.getAllCustomers());
        // A second removal fails because the id is already gone.
        assertThrows(IllegalArgumentException.class, () -> this.facade.removeCustomer(ann));
        // Ids are never reused.
        assertEquals(bob + 1, this.facade.addCustomer("Ann", "Lee", "0255501234", null));
    }

    @Test
    void setInvoicePreferences() {
        int id = this.facade.addCustomer("Ann", "Lee", "0255501234", "ann@example.com");
        // With no preference set, an order prints no invoice line.
        assertEquals(List.of(), stdout(() -> this.facade.placeOrder(id, 1)));
        this.facade.setCustomerPreferences(id, false, true, false);
        // Flags are email, print, fax, so only the print channel fires.
        assertEquals(List.of("Printing that invoice!"), stdout(() -> this.facade.placeOrder(id, 1)));
        assertThrows(IllegalArgumentException.class, () -> this.facade.setCustomerPreferences(id, false, false, false));
    }

    @Test
    void placeAnOrder() {
        int id = this.facade.addCustomer("Ann", "Lee", "0255501234", "ann@example.com");
        // Email and fax are chosen, and the captured lines show email sent before fax.
        this.facade.setCustomerPreferences(id, true, false, true);
        List<Integer> costs = new ArrayList<Integer>();
        assertEquals(List.of("Emailing that invoice!", "Faxing that invoice!"),
                     stdout(() -> costs.add(this.facade.placeOrder(id, 2))));
        // Two units at 97.21745254754 come to 194.43490509508, returned as 194.
        assertEquals(List.of(194), costs);
        assertThrows(IllegalArgumentException.class, () -> this.facade.placeOrder(id, 0));
        this.facade.setFaxProvider(null);
        // A chosen channel whose provider is missing makes the order a state error.
        assertThrows(IllegalStateException.class, () -> this.facade.placeOrder(id, 1));
    }

    @Test
    void orderReturnsAndInvoicesThisOrderOnly() {
        int id = this.facade.addCustomer("Ann", "Lee", null, "ann@example.com");
        this.facade.setCustomerPreferences(id, true, false, false);
        List<String> invoices = new ArrayList<String>();
        // A lambda replaces the email service so the invoice text it receives can be collected.
        this.facade.setEmailProvider((token, email, data) -> invoices.add(data));
        assertEquals(97, this.facade.placeOrder(id, 1));
        assertEquals(97, this.facade.placeOrder(id, 1));
        // Each invoice carries only its own order's cost, 97 both times, not the running total.
        assertEquals(List.of("You ordered $97 of Brawndo!", "You ordered $97 of Brawndo!"), invoices);
        // The email channel needs an email address, which the service checks.
        this.facade.setEmailProvider(new SPFEATestFactory().makeEmailService());
        // A phone is added before the email is cleared, so the customer still has one contact
        // detail.
        this.facade.setCustomerPhone(id, "0255501234");
        this.facade.setCustomerEmail(id, null);
        assertThrows(IllegalArgumentException.class, () -> this.facade.placeOrder(id, 1));
    }

    @Test
    void lifetimeCostOfACustomer() {
        int ann = this.facade.addCustomer("Ann", "Lee", "0255501234", null);
        // First and last name run together read the same as Ann Lee's, which checks the totals are
        // kept per pair.
        int an = this.facade.addCustomer("An", "nLee", "0255505678", null);
        this.facade.placeOrder(ann, 1);
        this.facade.placeOrder(ann, 2);
        // Quantities 1 and 2 make three units, 291.65235764262 from the provider, rounded to 292.
        assertEquals(292, this.facade.getTotalLifetimeCosts(ann));
        // A different (first, last) pair keeps its own total.
        assertEquals(0, this.facade.getTotalLifetimeCosts(an));
        // The id after the last one issued is unknown, so it is an argument error.
        assertThrows(IllegalArgumentException.class, () -> this.facade.getTotalLifetimeCosts(an + 1));
    }

    @Test
    void missingProvidersAreStateErrors() {
        SPFEAFacade bare = new SPFEAFacadeImpl();
        // On an unwired facade, login, listing customers and listing tasks all fail as state
        // errors.
        assertThrows(IllegalStateException.class, () -> bare.login("Beef Supreme", "hunter2"));
        assertThrows(IllegalStateException.class, () -> bare.getAllCustomers());
        assertThrows(IllegalStateException.class, () -> bare.getAllTasks());
        // Removing only the ordering provider leaves customers working while orders and lifetime
        // costs become state errors.
        this.facade.setOrderingProvider(null);
        int id = this.facade.addCustomer("Ann", "Lee", "0255501234", null);
        assertThrows(IllegalStateException.class, () -> this.facade.placeOrder(id, 1));
        assertThrows(IllegalStateException.class, () -> this.facade.getTotalLifetimeCosts(id));
    }
}
