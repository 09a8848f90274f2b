/*
 * Prices orders at a fixed unit cost and keeps an in-memory running cost for each first and last
 * name pair. Both public methods first run checkParams, which asks the injected auth module to
 * authenticate the token, so tokens must come from that same module. placeOrder adds each order's
 * cost to the stored total, and getLifetimeCost reads that total back.
 */
package au.edu.bravario.brawndo.erp.ordering;

import au.edu.bravario.brawndo.erp.auth.AuthModule;
import au.edu.bravario.brawndo.erp.auth.AuthToken;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderingFacadeImpl implements OrderingFacade {
    /**
     * Key is the (fName, lName) pair, so "Ann","Lee" and "An","nLee" keep separate totals.
     */
    private Map<List<String>, BigDecimal> lifetime = new HashMap<List<String>, BigDecimal>();
    /**
     * Consulted on every call; a token it does not recognise raises SecurityException.
     */
    private AuthModule authModule;

    public OrderingFacadeImpl(AuthModule authModule) {
        this.authModule = authModule;
    }

    public BigDecimal placeOrder(AuthToken auth, String fName, String lName, int qty) throws IllegalArgumentException, SecurityException {
        checkParams(auth, fName, lName);

        if(qty < 1) {
            throw new IllegalArgumentException("qty invalid");
        }

        // Built exactly in decimal; qty 2 gives 194.43490509508.
        BigDecimal order = new BigDecimal("97.21745254754").multiply(BigDecimal.valueOf(qty));
        // Null here means there is no earlier order for this name pair.
        BigDecimal total = this.lifetime.get(List.of(fName, lName));

        if(null == total) {
            total = order;
        } else {
            total = total.add(order);
        }

        // Stores the running total and returns the cost of this order alone.
        this.lifetime.put(List.of(fName, lName), total);

        return order;
    }

    public BigDecimal getLifetimeCost(AuthToken auth, String fName, String lName) throws IllegalArgumentException, SecurityException {
        checkParams(auth, fName, lName);

        BigDecimal result =  this.lifetime.get(List.of(fName, lName));
        // A name with no orders reports zero rather than null.
        if(null == result) {
            result = BigDecimal.ZERO;
        }
        return result;
    }

    private void checkParams(AuthToken auth, String fName, String lName) {
        // A null token is an argument error, and it is checked before authentication, so
        // authenticate never receives null.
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
