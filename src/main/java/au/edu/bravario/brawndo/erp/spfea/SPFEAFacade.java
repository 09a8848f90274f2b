/*
 * Declares one entry point for to-do tasks, customer records, ordering, invoicing and login. The
 * six provider setters inject the collaborating services, which a caller wires before use; login
 * must then succeed before guarded calls such as addCustomer. Bad arguments, a missing provider or
 * a wrong session state, and refused authorization surface as the declared unchecked exceptions.
 */
package au.edu.bravario.brawndo.erp.spfea;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.email.EmailService;
import au.edu.bravario.brawndo.erp.fax.FaxService;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacade;
import au.edu.bravario.brawndo.erp.print.PrintService;
import au.edu.bravario.brawndo.erp.todo.Task;
import au.edu.bravario.brawndo.erp.todo.ToDoList;

import java.time.LocalDateTime;
import java.util.List;

public interface SPFEAFacade {
    void setToDoProvider(ToDoList provider);

    void setAuthProvider(AuthModule provider);

    void setEmailProvider(EmailService provider);

    void setFaxProvider(FaxService provider);

    void setOrderingProvider(OrderingFacade provider);

    void setPrintProvider(PrintService provider);

    // Tasks
    Task addNewTask(LocalDateTime dateTime, String description, String location) throws IllegalArgumentException, IllegalStateException;

    /**
     * Completing an already completed task is a state error, and an unknown id is an argument
     * error.
     */
    void completeTask(int id) throws IllegalArgumentException, IllegalStateException;

    List<Task> getAllTasks() throws IllegalStateException;

    // Customers
    int addCustomer(String fName, String lName, String phone, String email) throws IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Returns an Integer so that a name pair matching no customer gives null instead of throwing.
     */
    Integer getCustomerID(String fName, String lName) throws IllegalArgumentException;

    List<String> getAllCustomers();

    String getCustomerPhone(int id) throws IllegalArgumentException;

    void setCustomerPhone(int id, String phone) throws IllegalArgumentException;

    String getCustomerEmail(int id) throws IllegalArgumentException;

    void setCustomerEmail(int id, String email) throws IllegalArgumentException;

    void removeCustomer(int id) throws IllegalArgumentException;

    /**
     * Flag order is email, print, fax; passing all three false is rejected, so at least one
     * channel must be chosen.
     */
    void setCustomerPreferences(int customerID, boolean email, boolean print, boolean fax) throws SecurityException, IllegalArgumentException, IllegalStateException;

    // Ordering
    int placeOrder(int customerID, int qty) throws SecurityException, IllegalArgumentException, IllegalStateException;

    /**
     * Returns whole dollars while the ordering provider works in decimals; a provider total of
     * 291.65235764262 comes back as 292, so the value is rounded.
     */
    int getTotalLifetimeCosts(int customerID) throws SecurityException, IllegalArgumentException, IllegalStateException;

    /**
     * Wrong credentials return false, and a second login while a session is open is an
     * IllegalStateException.
     */
    boolean login(String userName, String password) throws IllegalArgumentException, IllegalStateException;

    void logout() throws IllegalStateException;
}
