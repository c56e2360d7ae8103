package com.evbenix.nfse.dao.intf;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.intf.DocumentoDAO;

public interface NFSeDAO extends DocumentoDAO<NFSe> {
}
