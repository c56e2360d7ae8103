/*
 * Contract for entities exported to and rebuilt from a name-to-value map, stamped with the date of
 * their last change.
 */
package com.evbenix.sped.model;

import java.util.Date;
import java.util.Map;

public interface IReplicavel {
	
	Date getDataUltimaAlteracao();
	
	void setDataUltimaAlteracao(Date date);	

	Map<String, Object> retornarDadosReplicacao();
	
	void pupularDadosReplicacao(Map<String, Object> dados);
}
