/*
 * Front end that ties tasks, customers, ordering and invoicing together over providers that are
 * set through setters. Customers live in an in-memory list, with IDs taken from a counter, and a
 * single login token held in logged is passed on to the ordering and invoice providers. Customer
 * and ordering operations call checkAuth, which re-authenticates that token on every call, while
 * task operations only need a to-do provider. An order goes to the ordering provider, its returned
 * cost is rounded, and an invoice is then sent on each channel the customer prefers.
 */
package au.edu.bravario.brawndo.erp.spfea;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.auth.AuthToken;
import au.edu.bravario.brawndo.erp.email.EmailService;
import au.edu.bravario.brawndo.erp.fax.FaxService;
import au.edu.bravario.brawndo.erp.ordering.OrderingFacade;
import au.edu.bravario.brawndo.erp.print.PrintService;
import au.edu.bravario.brawndo.erp.todo.Task;
import au.edu.bravario.brawndo.erp.todo.ToDoList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class SPFEAFacadeImpl implements SPFEAFacade {
    /**
     * Every provider starts null, and each operation that needs one throws IllegalStateException
     * until it is set.
     */
    private ToDoList     todoModule = null;
    private AuthModule   authModule = null;
    private EmailService emailModule = null;
    private FaxService   faxModule = null;
    private PrintService printModule = null;
    private OrderingFacade     orderingModule = null;
    /**
     * Kept in insertion order; addCustomer ensures that each first and last name pair appears only
     * once.
     */
    private List<Customer> customers = new ArrayList<Customer>();
    /**
     * Last ID handed out; it only grows, so IDs of removed customers are never reused.
     */
    private int lastID = 0;
    /**
     * Token from the current auth provider, or null when logged out.
     */
    private AuthToken logged = null;

    public void setToDoProvider(ToDoList provider) {
        this.todoModule = provider;
    }

    public void setAuthProvider(AuthModule provider) {
        this.authModule = provider;
        // The old provider's logout is not called; dropping the token only stops it from being
        // presented to the new provider.
        this.logged = null; // force logout
    }

    public void setEmailProvider(EmailService provider) {
        this.emailModule = provider;
    }

    public void setFaxProvider(FaxService provider) {
        this.faxModule = provider;
    }

    public void setOrderingProvider(OrderingFacade provider) {
        this.orderingModule = provider;
    }

    public void setPrintProvider(PrintService provider) {
        this.printModule = provider;
    }

    // Tasks
    public Task addNewTask(LocalDateTime dateTime, String description, String location) throws IllegalArgumentException, IllegalStateException {
        // Tasks need no login, and because the checks run in this order, a missing provider is
        // reported before any bad argument.
        if(null == this.todoModule) {
            throw new IllegalStateException("No todo provider");
        } else if(null == dateTime) {
            throw new IllegalArgumentException("datetime cannot be null");
        } else if(dateTime.isBefore(LocalDateTime.now())) {
            throw new IllegalArgumentException("datetime must be in the future");
        } else if(null == description || "".equals(description)) {
            throw new IllegalArgumentException("description may not be null or empty");
        } else if(!"HOME OFFICE".equals(location) && !"CUSTOMER SITE".equals(location) && !"MOBILE".equals(location)) {
            throw new IllegalArgumentException("invalid location");
        }

        // The provider's add takes location before description, and its first argument is passed
        // as null.
        return this.todoModule.add(null, dateTime, location, description);
    }

    public void completeTask(int id) throws IllegalArgumentException, IllegalStateException {
        if(null == this.todoModule) {
            throw new IllegalStateException("No todo provider");
        }

        Task task = this.todoModule.findOne(id);
        if(null == task) {
            throw new IllegalArgumentException("Invalid id");
        }
        // Completing a task twice is a state error, whereas an unknown id is an argument error.
        if(task.isCompleted()) {
            throw new IllegalStateException("Task was already completed");
        }
        task.complete();
    }

    public List<Task> getAllTasks() throws IllegalStateException {
        if(null == this.todoModule) {
            throw new IllegalStateException("No todo provider");
        }

        return this.todoModule.findAll();
    }
    ////////////////////


    // Customers
    public int addCustomer(String fName, String lName, String phone, String email) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // Authentication is checked before any argument, so a logged-out caller gets
        // SecurityException even when the input is also bad.
        checkAuth();

        if(null == fName || "".equals(fName)) {
            throw new IllegalArgumentException("fName cannot be null or empty");
        } else if(null == lName || "".equals(lName)) {
            throw new IllegalArgumentException("fLame cannot be null or empty");
        } else if(null == phone && null == email) {
            throw new IllegalArgumentException("One of either phone or email is required");
        } else if(null != phone && !phone.matches("^[0-9()+]+$")) {
            throw new IllegalArgumentException("Invalid phone number");
        } else if(null != email && -1 == email.indexOf('@')) {
            throw new IllegalArgumentException("Invalid email");
        } else if(customerExists(fName, lName)) {
            throw new IllegalArgumentException("Duplicate customer details.");
        }

        // The ID is taken only after every check passes, so a rejected add uses no ID; the first
        // customer gets ID 1.
        int id = getNewCustomerID();
        customers.add(new Customer(id, fName, lName, phone, email));
        return id;
    }

    public Integer getCustomerID(String fName, String lName) throws IllegalArgumentException {
        checkAuth();

        if(null == fName || "".equals(fName)) {
            throw new IllegalArgumentException("Invalid fName");
        } else if(null == lName || "".equals(lName)) {
            throw new IllegalArgumentException("Invalid lName");
        }

        for (Customer customer : customers) {
            if (customer.getfName().equals(fName) && customer.getlName().equals(lName)) {
                return customer.getId();
            }
        }

        // An absent name gives null, which is why the return type is the boxed Integer.
        return null;
    }

    public List<String> getAllCustomers() {
        checkAuth();

        List<String> result = new ArrayList<String>();
        for (Customer customer : customers) {
            // Formatted as last name, comma, first name, so Ann Lee becomes "Lee, Ann".
            result.add(customer.getlName() + ", " + customer.getfName());
        }

        return result;
    }

    public String getCustomerPhone(int id) throws IllegalArgumentException {
        checkAuth();

        Customer customer = getCustomer(id);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        }

        return customer.getPhone();
    }

    public void setCustomerPhone(int id, String phone) throws IllegalArgumentException {
        checkAuth();

        Customer customer = getCustomer(id);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        } else if (null == phone && null == customer.getEmail()) {
            throw new IllegalArgumentException("One of either phone or email is required");
        } else if (null != phone && !phone.matches("^[0-9()+]+$")) {
            throw new IllegalArgumentException("Invalid phone number");
        }

        customer.setPhone(phone);
    }

    public String getCustomerEmail(int id) throws IllegalArgumentException {
        checkAuth();

        Customer customer = getCustomer(id);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        }

        return customer.getEmail();
    }

    public void setCustomerEmail(int id, String email) throws IllegalArgumentException {
        checkAuth();

        Customer customer = getCustomer(id);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        } else if (null == email && null == customer.getPhone()) {
            throw new IllegalArgumentException("One of either phone or email is required");
        } else if (null != email && -1 == email.indexOf('@')) {
            throw new IllegalArgumentException("Invalid email");
        }

        customer.setEmail(email);
    }

    public void removeCustomer(int id) throws IllegalArgumentException {
        checkAuth();

        int index = 0;
        for (Customer customer : customers) {
            if(customer.getId() == id) {
                // Removing by index and returning at once means the for-each iterator is never
                // advanced after the list changes, which would otherwise throw
                // ConcurrentModificationException.
                customers.remove(index);
                return;
            }
            index++;
        }

        throw new IllegalArgumentException("No customer with that id");
    }

    public void setCustomerPreferences(int customerID, boolean email, boolean print, boolean fax) throws SecurityException, IllegalArgumentException, IllegalStateException {
        checkAuth();

        Customer customer = getCustomer(customerID);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        } else if(!email && !print && !fax) {
            throw new IllegalArgumentException("At least one channel must be set");
        }

        customer.setPrefersEmail(email);
        customer.setPrefersFax(fax);
        customer.setPrefersPrint(print);
    }
    //////////////////////

    // Ordering
    public int placeOrder(int customerID, int qty) throws SecurityException, IllegalArgumentException, IllegalStateException {
        // Here the ordering provider is checked before authentication, the reverse of the order in
        // getTotalLifetimeCosts.
        if(null == this.orderingModule) {
            throw new IllegalStateException("No order provider");
        }
        checkAuth();

        Customer customer = getCustomer(customerID);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        } else if(qty < 1) {
            throw new IllegalArgumentException("Qty must be greater than 0");
        }

        // The held token is passed on, so the ordering provider must recognise tokens issued by
        // the same auth provider.
        BigDecimal cost = this.orderingModule.placeOrder(this.logged, customer.getfName(), customer.getlName(), qty);
        if(null == cost) {
            throw new RuntimeException("Ordering module failed");
        }

        // The returned value is the rounded cost of this order from the ordering module; 194.43
        // becomes 194.
        int result = cost.setScale(0, RoundingMode.HALF_UP).intValue();

        // Channels are tried in the order email, fax, print, each with the same message. For
        // example, qty 3 costs 291.65235764262 and sends "You ordered $292 of Brawndo!". The
        // ordering provider has already recorded the order by the time a missing channel provider
        // throws.
        if(customer.prefersEmail()) {
            if(null == this.emailModule) {
                throw new IllegalStateException("No email provider");
            }
            // A customer who prefers email but has no address passes null here, and
            // EmailServiceImpl rejects that with IllegalArgumentException.
            this.emailModule.printInvoice(this.logged, customer.getEmail(), "You ordered $"+ result +" of Brawndo!");
        }
        if(customer.prefersFax()) {
            if(null == this.faxModule) {
                throw new IllegalStateException("No fax provider");
            }
            this.faxModule.faxInvoice(this.logged, customer.getPhone(), "You ordered $"+ result +" of Brawndo!");
        }
        if(customer.prefersPrint()) {
            if(null == this.printModule) {
                throw new IllegalStateException("No print provider");
            }
            this.printModule.printInvoice(this.logged, "You ordered $"+ result +" of Brawndo!");
        }

        return result;
    }

    public int getTotalLifetimeCosts(int customerID) throws SecurityException, IllegalArgumentException, IllegalStateException {
        checkAuth();
        if(null == this.orderingModule) {
            throw new IllegalStateException("No order provider");
        }

        Customer customer = getCustomer(customerID);
        if(null == customer) {
            throw new IllegalArgumentException("No customer with that id");
        }

        // OrderingFacadeImpl returns zero, not null, for a name with no orders, which gives a
        // result of 0.
        BigDecimal cost = this.orderingModule.getLifetimeCost(this.logged, customer.getfName(), customer.getlName());
        int result = cost.setScale(0, RoundingMode.HALF_UP).intValue();

        // Rounding away from zero catches costs strictly between 0 and 1. For example, 0.3 rounds
        // HALF_UP to 0 but UP to 1, so 1 is returned. Exactly 0 rounds UP to 0 and falls through
        // to 0, and 1.4 rounds UP to 2, so it keeps the HALF_UP result of 1.
        int checkVal = cost.setScale(0, RoundingMode.UP).intValue();
        if(1 == checkVal) {
            return 1;
        }

        return result;
    }
    /////////

    public boolean login(String userName, String password) throws IllegalArgumentException, IllegalStateException {
        if(null == this.authModule) {
            throw new IllegalStateException("No auth provider");
        } else if(null != this.logged) {
            throw new IllegalStateException("Already logged in");
        } else if(null == userName || "".equals(userName)) {
            throw new IllegalArgumentException("userName cannot be null or empty");
        } else if(null == password || "".equals(password)) {
            throw new IllegalArgumentException("password cannot be null or empty");
        }

        // A failed login leaves logged null, so the caller may retry.
        this.logged = this.authModule.login(userName, password);

        return (this.logged != null);
    }

    public void logout() throws IllegalStateException {
        if(null == this.authModule) {
            throw new IllegalStateException("No auth provider");
        } else if(null == this.logged) {
            throw new IllegalStateException("Not logged in");
        }

        // If the provider's logout throws, logged stays set.
        this.authModule.logout(this.logged);
        this.logged = null;
    }

    private boolean customerExists(String fName, String lName) {
        for (Customer customer : this.customers) {
            // Exact, case-sensitive match on both names.
            if (customer.getfName().equals(fName) && customer.getlName().equals(lName)) {
                return true;
            }
        }
        return false;
    }

    private Customer getCustomer(int id) {
        // Linear search by ID that returns null when the ID is absent; each caller turns that null
        // into IllegalArgumentException.
        for (Customer customer : this.customers) {
            if(customer.getId() == id) {
                return customer;
            }
        }

        return null;
    }

    private int getNewCustomerID() {
        // Pre-increment on a counter that starts at 0, so IDs run 1, 2, 3.
        this.lastID++;
        return this.lastID;
    }

    private void checkAuth() throws IllegalStateException, SecurityException {
        if(null == this.authModule) {
            throw new IllegalStateException("No auth provider");
        } else if(null == this.logged) {
            throw new SecurityException("Not logged in");
        } else if(!this.authModule.authenticate(this.logged)) {
            throw new SecurityException("Logged user could not be authenticated");
        }
    }
}
