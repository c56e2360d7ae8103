/*
 * Cancellation handler that sends nothing to the ERP: it logs that return is disabled for the
 * emitente and records a SUCESSO history entry for the document's key.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class RetornoCancelamentoSemRetorno extends RetornoCancelamento<IDocumento>
{

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoSemRetorno.class);

	public RetornoCancelamentoSemRetorno(Cancelamento<IDocumento> documento)
	{
		super(documento);
	}

	@Override
	protected void retornar()
	{
		LOGGER.info("Retorno ao erp desabilitado para o emitente " + getCancelamento().getEmitente());

		try
		{
			AbstractDAOFactory.getFactory().getHistoricoDAO()
					.log(getCancelamento().getDocumento().getChave(), getCancelamento().getEmitente(), "Retorno ao ERP desabilitado", HistoricoStatus.SUCESSO);
		} catch (SQLException e)
		{
			// A failed history write is logged by message only and not rethrown, so the caller
			// still sees success.
			LOGGER.error(e.getMessage());
		}
	}
}
