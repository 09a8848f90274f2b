/*
 * Holds one customer's id, names, phone, email and three invoice-channel flags as plain mutable
 * state. The id and names are fixed at construction, while the contact details and flags can be
 * changed through the setters.
 */
package au.edu.bravario.brawndo.erp.spfea;

public class Customer {
    private int id;
    private String fName;
    private String lName;
    private String phone;
    private String email;
    /**
     * All three invoice preferences start false, so a new customer has no channel chosen until a
     * setter is called.
     */
    private boolean prefersEmail = false;
    private boolean prefersFax = false;
    private boolean prefersPrint = false;

    public Customer(int id, String fName, String lName, String phone, String email) {
        this.id = id;
        this.fName = fName;
        this.lName = lName;
        this.phone = phone;
        this.email = email;
    }

    public int getId() {
        return this.id;
    }

    public String getfName() {
        return this.fName;
    }

    public String getlName() {
        return this.lName;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * Stores the value as given, null included; no format check is made here.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean prefersEmail() {
        return this.prefersEmail;
    }

    public void setPrefersEmail(boolean prefersEmail) {
        this.prefersEmail = prefersEmail;
    }

    public boolean prefersFax() {
        return this.prefersFax;
    }

    public void setPrefersFax(boolean prefersFax) {
        this.prefersFax = prefersFax;
    }

    public boolean prefersPrint() {
        return this.prefersPrint;
    }

    public void setPrefersPrint(boolean prefersPrint) {
        this.prefersPrint = prefersPrint;
    }
}
