/*
 * Contract for faxing invoice text to a phone number, given a token.
 */
package au.edu.bravario.brawndo.erp.fax;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

public interface FaxService {
    void faxInvoice(AuthToken authToken, String phone, String data) throws SecurityException, IllegalArgumentException;
}
