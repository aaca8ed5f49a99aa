/*
 * Turns a MigrationState into a fixed-order string array. The array holds the level label, then an
 * optional current-migration entry, then one entry per status map entry.
 */
package model.status;

import java.util.List;
import java.util.Map;

import util.ListUtils;

import collections.StringList;

import functions.Function0;

import runtime.Lambda;

public final class MigrationSummaryBuilder extends Lambda<String[]> implements Function0<String[]> {
    public final MigrationState state;

    @Override
    public final Object invoke() {
        MigrationState migrationState = this.state;
        StringList list = new StringList();
        list.add(migrationState.level.label);
        MigrationInfo migration = migrationState.migration;
        if (migration != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("under-migration:");
            sb.append(migration.label);
            list.add(sb.toString());
        }
        for (Map.Entry entry : migrationState.statuses.entrySet()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append('@');
            sb2.append(entry.getKey());
            sb2.append(':');
            sb2.append(((MigrationInfo) entry.getValue()).label);
            list.add(sb2.toString());
        }
        // The list is wrapped unmodifiable and then copied into a new array, which is what the
        // caller receives.
        List<String> unmodifiable = ListUtils.unmodifiable(list);
        String[] strArr = new String[0];
        return unmodifiable.toArray(strArr);
    }

    public MigrationSummaryBuilder(MigrationState migrationState) {
        // 0 is the arity of this no-argument function.
        super(0);
        this.state = migrationState;
    }
}
