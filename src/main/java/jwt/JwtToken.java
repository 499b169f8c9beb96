package jwt;

import com.auth0.android.jwt.JWT;

/**
 * An access token, decoded with JWTDecode.
 */
public class JwtToken {
    private final String token;
    private JWT jwt;

    public JwtToken(String token) {
        this.token = token;
    }

    /** Parses the token; throws DecodeException when it is not a JWT. */
    public void decode() {
        jwt = new JWT(token);
    }

    /** Whether the token has expired, allowing leeway seconds of clock difference. */
    public boolean isExpired(int leeway) {
        return jwt.isExpired(leeway);
    }
}
