/*
 * Empty token class that keeps Object's identity-based equals and hashCode.
 */
package au.edu.bravario.brawndo.erp.auth;

public class AuthTokenImpl implements AuthToken {
}
