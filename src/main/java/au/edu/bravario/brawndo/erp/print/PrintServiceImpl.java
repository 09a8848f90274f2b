/*
 * Checks that the token is non-null and then that the data is non-empty, and then writes a fixed
 * message to standard output.
 */
package au.edu.bravario.brawndo.erp.print;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

public class PrintServiceImpl implements PrintService {
    public void printInvoice(AuthToken authToken, String data) throws SecurityException, IllegalArgumentException {
        if(null == authToken) {
            throw new SecurityException("Invalid authorisation");
        } else if(null == data || "".equals(data)) {
            throw new IllegalArgumentException("Invalid data");
        }

        System.out.println("Printing that invoice!");
    }
}
