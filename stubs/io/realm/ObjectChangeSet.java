// Stands in for Realm's ObjectChangeSet: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import java.util.Arrays;

public final class ObjectChangeSet {
    private final boolean deleted;
    private final String[] changedFields;

    ObjectChangeSet(boolean deleted, String[] changedFields) {
        this.deleted = deleted;
        this.changedFields = changedFields;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String[] getChangedFields() {
        return changedFields.clone();
    }

    public boolean isFieldChanged(String fieldName) {
        return Arrays.asList(changedFields).contains(fieldName);
    }
}
