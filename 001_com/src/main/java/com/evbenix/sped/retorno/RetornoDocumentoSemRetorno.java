/*
 * Document handler that sends nothing to the ERP; RetornoDocumento.run marks the document returned
 * before calling retornar, so it still ends up flagged as returned.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class RetornoDocumentoSemRetorno extends RetornoDocumento
{

	private static final Logger LOGGER = Logger.getLogger(RetornoDocumentoSemRetorno.class);

	public RetornoDocumentoSemRetorno(IDocumento documento, boolean sendEmail)
	{
		// RetornoFactory looks up this (IDocumento, boolean) signature; the base constructor keeps
		// only the document.
		super(documento, Produto.getActiveProduct().getType(), sendEmail);
	}

	@Override
	protected void retornar()
	{
		LOGGER.info("Retorno ao erp desabilitado para o emitente " + getDocumento().getEmitente());
		try
		{
			AbstractDAOFactory.getFactory().getHistoricoDAO()
					.log(getDocumento().getChave(), getDocumento().getEmitente(), "Retorno ao ERP desabilitado", HistoricoStatus.SUCESSO);
		} catch (SQLException e)
		{
			LOGGER.error(e.getMessage());
		}
	}

}
