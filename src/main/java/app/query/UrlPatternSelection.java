/*
 * Query filter keeping rows whose url column matches a LIKE pattern, passed as a bound argument.
 */
package app.query;

import app.sql.SqlQueryBase;
import app.util.Checks;

public class UrlPatternSelection extends SqlQueryBase {
    private final String pattern;

    @Override
    public String getSelection() {
        return "url LIKE ?";
    }

    @Override
    public String[] getSelectionArgs() {
        // The pattern goes to LIKE unescaped, so any % or _ in it acts as a wildcard.
        return new String[]{this.pattern};
    }

    public UrlPatternSelection(String pattern) {
        Checks.checkNotNull(pattern, "Pattern must not be null!");
        this.pattern = pattern;
    }
}
