/*
 * A replicable object that also returns its key as a name-to-value map.
 */
package com.evbenix.sped.model;

import java.util.Map;

public interface IRemovivel extends IReplicavel {
	
	Map<String, Object> retornarChave();

}
