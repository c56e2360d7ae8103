/*
 * Exports replication data as a map, reloads it with pupularDadosReplicacao, and tracks the
 * last-change date.
 */
package com.evbenix.sped.model;

import java.util.Date;
import java.util.Map;

public interface IReplicavel {

	Map<String, Object> retornarDadosReplicacao();

	Date getDataUltimaAlteracao();

	void pupularDadosReplicacao(Map<String, Object> map);

	void setDataUltimaAlteracao(Date time);

}
