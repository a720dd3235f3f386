/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * InternalAdapter: the batch save a table adapter does for FastStoreModelTransaction.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

public interface InternalAdapter<TModel> {

    void saveAll(Collection<TModel> models, DatabaseWrapper databaseWrapper);
}
