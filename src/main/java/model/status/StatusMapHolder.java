/*
 * Holds an enum-keyed map from ErrorStatus to StatusValue.
 */
package model.status;

import java.util.EnumMap;

public final class StatusMapHolder {

    public final EnumMap<ErrorStatus, StatusValue> statusMap;

    public StatusMapHolder(EnumMap<ErrorStatus, StatusValue> statusMap) {
        super();
        // Stores the map reference it is given.
        this.statusMap = statusMap;
    }
}
