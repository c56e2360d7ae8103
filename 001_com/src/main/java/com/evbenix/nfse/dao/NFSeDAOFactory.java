/*
 * NFS-e DAO factory whose getDocumentoDAO returns the NFS-e specific DAO.
 */
package com.evbenix.nfse.dao;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;

public interface NFSeDAOFactory extends DAOFactory<NFSe> {
	NFSeDAO getDocumentoDAO();
}
