/*
 * Keeps an in-memory list of issued tokens. login creates and records a new token only when the
 * credentials equal one fixed pair, and returns null otherwise; logout removes the token, and
 * authenticate checks whether the list contains it.
 */
package au.edu.bravario.brawndo.erp.auth;

import java.util.ArrayList;
import java.util.List;

public class AuthModuleImpl implements AuthModule {
    /**
     * Tokens are matched by identity, because AuthTokenImpl declares no equals, so only the exact
     * instance that login returned will authenticate.
     */
    private List<AuthToken> tokens = new ArrayList<AuthToken>();

    public AuthToken login(String userName, String password) throws IllegalArgumentException {
        if(null == userName || "".equals(userName)) {
            throw new IllegalArgumentException("Invalid userName");
        } else if(null == password || "".equals(password)) {
            throw new IllegalArgumentException("Invalid password");
        }

        AuthToken token = null;
        if("Beef Supreme".equals(userName) && "hunter2".equals(password)) {
            token = new AuthTokenImpl();
            this.tokens.add(token);
        }

        return token;
    }

    public void logout(AuthToken token) throws IllegalArgumentException {
        if(null == token) {
            throw new IllegalArgumentException("Token cannot be null");
        }

        // Removing a token that was never issued or was already removed does nothing.
        this.tokens.remove(token);
    }

    public boolean authenticate(AuthToken token) throws IllegalArgumentException {
        return this.tokens.contains(token);
    }
}
