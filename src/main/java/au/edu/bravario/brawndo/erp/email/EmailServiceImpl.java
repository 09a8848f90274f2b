/*
 * Validates an invoice request, then writes a fixed message to standard output. The checks run in
 * the order data, address, token, so bad arguments are reported before a null token. The address
 * only needs to contain an '@', and the token only needs to be non-null.
 */
package au.edu.bravario.brawndo.erp.email;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

public class EmailServiceImpl implements EmailService {
    public void printInvoice(AuthToken authToken, String email, String data) throws SecurityException, IllegalArgumentException {
        if(null == data || "".equals(data)) {
            throw new IllegalArgumentException("Invalid data");
        } else if(null == email || "".equals(email)) {
            throw new IllegalArgumentException("Invalid email");
        } else if(-1 == email.indexOf('@')) {
            throw new IllegalArgumentException("Invalid email");
        } else if(null == authToken) {
            throw new SecurityException("Invalid authorisation");
        }

        System.out.println("Emailing that invoice!");
    }
}
