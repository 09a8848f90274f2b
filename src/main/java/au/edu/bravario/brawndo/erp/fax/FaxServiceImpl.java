/*
 * Checks a fax request, then writes a fixed message to standard output. Unlike the email service,
 * it checks the token first. The phone must be non-empty and contain only digits, parentheses and
 * plus signs, so "(07)123" passes while "07-123" fails on the dash.
 */
package au.edu.bravario.brawndo.erp.fax;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

public class FaxServiceImpl implements FaxService {
    public void faxInvoice(AuthToken authToken, String phone, String data) throws SecurityException, IllegalArgumentException {
        if(null == authToken) {
            throw new SecurityException("Invalid authorisation");
        } else if(null == phone || "".equals(phone)) {
            throw new IllegalArgumentException("Invalid phone number");
        } else if(!phone.matches("^[0-9()+]+$")) {
            throw new IllegalArgumentException("Invalid phone number");
        } else if(null == data || "".equals(data)) {
            throw new IllegalArgumentException("Invalid data");
        }

        System.out.println("Faxing that invoice!");
    }
}
