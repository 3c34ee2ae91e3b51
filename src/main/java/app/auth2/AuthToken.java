package app.auth2;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/**
 * @class AuthToken
 * @brief Value class wrapping a token string
 */
public final class AuthToken {
    /**
     * @method AuthToken
     * @param token token string
     * @brief constructor for AuthToken class, it sets the token
     */
    public AuthToken(final String token) {
        // No null check here, so a null token is stored as it is.
        this.token = token;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Also rejects null. The class is final, so anything that passes is exactly an AuthToken.
        if (!(obj instanceof AuthToken)) {
            return false;
        }

        final AuthToken other = (AuthToken) obj;
        return Objects.equal(this.token, other.token);
    }

    /**
     * @method hashCode
     * @brief hash code computed from the token
     */
    @Override
    public final int hashCode() {
        // Equals 31 + token.hashCode(), or 31 when the token is null.
        return Arrays.hashCode(new Object[]{this.token});
    }

    /**
     * @method toString
     * @brief string representation containing the token
     */
    @Override
    public final String toString() {
        final Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }

    /**
     * @var token
     * @brief token string
     */
    public final String token;
}
