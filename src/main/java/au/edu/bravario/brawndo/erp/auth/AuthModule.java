package au.edu.bravario.brawndo.erp.auth;

/**
 * Every method here is guarded only by the AuthToken it is given, so a token stays usable until
 * logout drops it.
 */
public interface AuthModule {
    /**
     * Log in.
     * <p>
     * @param userName - The plain-text username.
     * @param password - The plain-text password.
     * <p>
     * @return An AuthToken instance if successful.
     * <p>
     * @throws IllegalArgumentException See below.
     * <p>
     * @require userName not null or empty.
     * @require password not null or empty.
     * <p>
     * @ensure The return value is null on authentication failure.
     * @ensure The return value is a valid AuthToken on successful login.
     */
    AuthToken login(String userName, String password) throws IllegalArgumentException;

    /**
     * Log out.
     * <p>
     * @param token - An authentication token.
     * <p>
     * @require token != null.
     */
    void logout(AuthToken token) throws IllegalArgumentException;

    /**
     * Authenticate a previously issued authentication token.
     * <p>
     * @param token The token to authenticate.
     * <p>
     * @return true if the token is currently valid.
     */
    boolean authenticate(AuthToken token) throws IllegalArgumentException;
}
