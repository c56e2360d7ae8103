/*
 * Holds a migration task's status map so MigracaoBase.getStatus can hand it to callers.
 */
package com.evbenix.sped.util.migracaobase;

import java.util.HashMap;

public class Status {
	
    private HashMap<String, String> status;

    public void setMapStatus( HashMap<String, String> status ) {
        this.status = status;
    }

    public HashMap<String, String> getMapStatus() {
        return status;
    }
}
