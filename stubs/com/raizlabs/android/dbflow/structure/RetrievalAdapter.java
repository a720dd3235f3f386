/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * RetrievalAdapter: reads a model from a cursor and tells whether its row exists.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class RetrievalAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public RetrievalAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper databaseWrapper);

    public boolean exists(TModel model) {
        return exists(model, databaseDefinition.getWritableDatabase());
    }

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);
}
