import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.spfea.SPFEAFacade;
import au.edu.bravario.brawndo.erp.spfea.SPFEAFacadeImpl;
import au.edu.bravario.brawndo.erp.spfea.SPFEATestFactory;
import au.edu.bravario.brawndo.erp.todo.Task;
import au.edu.bravario.brawndo.erp.todo.ToDoFactory;

import java.time.LocalDateTime;

/**
 * Wires the facade with the stock providers, then runs a task, a customer and an order through it.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {
    /**
     * The facade has no providers of its own. Every call made before its provider is set throws
     * IllegalStateException.
     */
    public static void main(String[] args) {
        SPFEATestFactory factory = new SPFEATestFactory();
        AuthModule auth = factory.makeAuthModule();

        SPFEAFacade facade = new SPFEAFacadeImpl();
        facade.setAuthProvider(auth);
        // The ordering facade must check tokens against the same auth module.
        facade.setOrderingProvider(factory.makeOrderingFacade(auth));
        facade.setEmailProvider(factory.makeEmailService());
        facade.setFaxProvider(factory.makeFaxService());
        facade.setPrintProvider(factory.makePrintService());
        facade.setToDoProvider(new ToDoFactory().makeToDoList());

        // Login has to come before the customer and order calls. Once logged out, those calls
        // throw SecurityException.
        System.out.println("Logged in: " + facade.login("Beef Supreme", "hunter2"));

        Task task = facade.addNewTask(LocalDateTime.now().plusDays(1), "Restock the warehouse", "HOME OFFICE");
        facade.completeTask(task.getID());
        System.out.println("Task " + task.getID() + " completed: " + task.isCompleted());

        int id = facade.addCustomer("Ann", "Lee", "(02)5550123", "ann@example.com");
        // The argument order is email, print, fax, so all three invoice channels are switched on
        // here.
        facade.setCustomerPreferences(id, true, true, true);
        // The facade returns the cost in whole dollars. One unit costs about 97.22, so three units
        // give a figure near 292.
        System.out.println("Order cost: $" + facade.placeOrder(id, 3));
        System.out.println("Lifetime cost: $" + facade.getTotalLifetimeCosts(id));
        System.out.println("Customers: " + facade.getAllCustomers());

        // A second logout without a login in between throws IllegalStateException.
        facade.logout();
    }
}
