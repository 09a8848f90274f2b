package au.edu.bravario.brawndo.erp.ordering;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.auth.AuthToken;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderingFacadeImpl implements OrderingFacade {
    /**
     * Key is fName + lName with no separator, so "Ann","Lee" and "An","nLee" share one total.
     */
    private Map<String, BigDecimal> lifetime = new HashMap<String, BigDecimal>();
    private AuthModule authModule;

    public OrderingFacadeImpl(AuthModule authModule) {
        this.authModule = authModule;
    }

    public BigDecimal placeOrder(AuthToken auth, String fName, String lName, int qty) throws IllegalArgumentException, SecurityException {
        checkParams(auth, fName, lName);

        if(qty < 1) {
            throw new IllegalArgumentException("qty invalid");
        }

        // Built from a double, so the total carries binary float error; qty 2 gives about
        // 194.4349.
        BigDecimal order = new java.math.BigDecimal(qty * 97.21745254754);
        BigDecimal total = this.lifetime.get(fName + lName);

        if(null == total) {
            total = order;
        } else {
            total = total.add(order);
        }

        // Stores the running total and returns it, not the cost of this order alone.
        this.lifetime.put(fName + lName, total);

        return total;
    }

    public BigDecimal getLifetimeCost(AuthToken auth, String fName, String lName) throws IllegalArgumentException, SecurityException {
        checkParams(auth, fName, lName);

        BigDecimal result =  this.lifetime.get(fName + lName);
        if(null == result) {
            // A customer with no orders costs zero rather than null.
            result = new java.math.BigDecimal(0);
        }
        return result;
    }

    /**
     * A null token gives IllegalArgumentException but a stale one SecurityException; the auth
     * check comes before the name checks.
     */
    private void checkParams(AuthToken auth, String fName, String lName) {
        if(null == auth) {
            throw new IllegalArgumentException("No token");
        } else if(!this.authModule.authenticate(auth)) {
            throw new SecurityException("Auth failed");
        } else if(null == fName || "".equals(fName)) {
            throw new IllegalArgumentException("fName invalid");
        } else if(null == lName || "".equals(lName)) {
            throw new IllegalArgumentException("fLame invalid");
        }
    }
}
