// Stands in for Realm's OrderedCollectionChangeSet: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Deletions are indices in the old contents; insertions and changes are indices in the new ones. */
public final class OrderedCollectionChangeSet {
    public static final class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final int[] deletions, insertions, changes;

    OrderedCollectionChangeSet(int[] deletions, int[] insertions, int[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    boolean isEmpty() {
        return deletions.length + insertions.length + changes.length == 0;
    }

    public int[] getDeletions() { return deletions.clone(); }
    public int[] getInsertions() { return insertions.clone(); }
    public int[] getChanges() { return changes.clone(); }
    public Range[] getDeletionRanges() { return ranges(deletions); }
    public Range[] getInsertionRanges() { return ranges(insertions); }
    public Range[] getChangeRanges() { return ranges(changes); }

    // Groups ascending indices into runs of consecutive ones.
    private static Range[] ranges(int[] indices) {
        List<Range> out = new ArrayList<>();
        for (int i = 0; i < indices.length; ) {
            int j = i + 1;
            while (j < indices.length && indices[j] == indices[j - 1] + 1) j++;
            out.add(new Range(indices[i], j - i));
            i = j;
        }
        return out.toArray(new Range[0]);
    }
}
