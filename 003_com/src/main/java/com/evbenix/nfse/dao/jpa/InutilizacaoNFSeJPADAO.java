/*
 * Binds the inutilização DAO for NFS-e to the InutilizacaoNFSeTO entity and creates new instances
 * of it. For any arguments, the count returns zero and removal changes nothing.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.InutilizacaoNFSeTO;
import com.evbenix.sped.dao.jpa.InutilizacaoJPADAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Inutilizacao;

import java.util.Date;

public final class InutilizacaoNFSeJPADAO extends
		InutilizacaoJPADAO<NFSe> {

	/**
	 * Construtor 'default'.
	 */
	public InutilizacaoNFSeJPADAO() {
		// Entity class handed to InutilizacaoJPADAO.
		super(InutilizacaoNFSeTO.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer retornarQuantidadeInutilizacoes(
			Emitente emitente, Date dataInicial, Date dataFinal,
			Enum... arrayNatureza) {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removerInutilizacoes(
			Emitente emitente, Date dataInicial, Date dataFinal,
			Enum... arrayNatureza) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Inutilizacao<NFSe> newInstance() {
		return new InutilizacaoNFSeTO();
	}
}
