/*
 * Declares access to SefazMessage records: lookup by one id or an id list, filtered paged listing
 * with a count over the same filter, insert, and deletion by date.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.SefazMessageFilter;
import com.evbenix.sped.model.SefazMessage;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface SefazMessageDAO {
	SefazMessage findSefazMessageById(Integer codigo);
	SefazMessage newInstance();
	List<SefazMessage> getSefazMessageByFilter(SefazMessageFilter filtro, Integer inicio, Integer limite);
	Integer getQuantityOfSefazMessageByFilter(SefazMessageFilter filtro);
	/**
	 * Only inserir declares SQLException; no other method here declares a checked exception.
	 */
	void inserir(SefazMessage p) throws SQLException;
	void deleteSefazMessageByDate(Date tenDaysAgo);
	List<SefazMessage> listSefazMessagesByIDs(List<Integer> ids);

}
