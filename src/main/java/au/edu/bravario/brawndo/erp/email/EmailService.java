package au.edu.bravario.brawndo.erp.email;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

/**
 * Implementations check the token only for null, not against the auth module.
 */
public interface EmailService {
    /**
     * Sends the invoice data to the given email address.
     */
    void printInvoice(AuthToken authToken, String email, String data) throws SecurityException, IllegalArgumentException;
}
