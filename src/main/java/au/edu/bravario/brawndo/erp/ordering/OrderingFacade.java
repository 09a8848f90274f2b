/*
 * Contract for placing an order for a named customer and reading that customer's accumulated cost,
 * both of which require a token.
 */
package au.edu.bravario.brawndo.erp.ordering;

import au.edu.bravario.brawndo.erp.auth.AuthToken;

import java.math.BigDecimal;

public interface OrderingFacade
{
    BigDecimal placeOrder(AuthToken auth, String fName, String lName, int qty) throws IllegalArgumentException, SecurityException;

    BigDecimal getLifetimeCost(AuthToken auth, String fName, String lName) throws IllegalArgumentException, SecurityException;
}
