/*
 * Contract for printing invoice text, given a token; it takes no recipient.
 */
package au.edu.bravario.brawndo.erp.print;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

public interface PrintService {
    void printInvoice(AuthToken authToken, String data) throws SecurityException, IllegalArgumentException;
}
