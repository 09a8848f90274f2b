/*
 * Memberless marker type that services receive to identify a login.
 */
package au.edu.bravario.brawndo.erp.auth;

public interface AuthToken {
}
