/*
 * Query options that return just one row: the one with the smallest ROWID.
 */
package app.query;

import app.sql.SqlQueryBase;

public class RowIdOrderSelection extends SqlQueryBase {
    @Override
    public String getSortOrder() {
        return "ROWID ASC";
    }

    @Override
    public String getLimit() {
        return "1";
    }
}
