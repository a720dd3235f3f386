/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * FastStoreModelTransaction: saves a batch of models through their adapter.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.InternalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FastStoreModelTransaction<TModel> implements ITransaction {

    public static <TModel> Builder<TModel> saveBuilder(InternalAdapter<TModel> internalAdapter) {
        return new Builder<>(internalAdapter);
    }

    private final InternalAdapter<TModel> adapter;

    private final List<TModel> models;

    FastStoreModelTransaction(Builder<TModel> builder) {
        adapter = builder.adapter;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        adapter.saveAll(models, databaseWrapper);
    }

    public static final class Builder<TModel> {

        private final InternalAdapter<TModel> adapter;

        private final List<TModel> models = new ArrayList<>();

        Builder(InternalAdapter<TModel> adapter) {
            this.adapter = adapter;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
