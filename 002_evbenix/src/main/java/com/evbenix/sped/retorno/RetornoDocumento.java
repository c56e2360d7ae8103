/*
 * Base for tasks that send an issued document's result to the ERP. run invokes the subclass's
 * retornar. On any exception it raises an ERRO_RETORNO_ERP notification naming the key, the number
 * and, when present, the series, then rethrows the failure wrapped in RuntimeException.
 * limitarRetorno caps payload length from QTD_MAX_CAR_RET_ERP, and getSerie translates the series
 * through the emitter's integration rules.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IntegrationRules;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.util.List;

public abstract class RetornoDocumento implements Runnable {

	private final IDocumento documento;

	public RetornoDocumento(final IDocumento documento, final EnDocumentType type, final boolean sendEmail) {
		super();
		this.documento = documento;
	}

	protected IDocumento getDocumento() {
		return this.documento;
	}

	protected abstract void retornar();

	public void run() {
		try {
			retornar();
		} catch (Exception e) {
			StringBuilder error = new StringBuilder();
			// Without a key only the generic message is sent, so the notification does not
			// identify which document failed.
			if (documento != null && documento.getChave() != null) {
				error.append("Erro ao efetuar o retorno para o ERP do documento: " + documento.getChave());
				error.append(documento.getSerie() != null ? ", número: " + documento.getNumeroDocumento() + ", série: " + documento.getSerie() : ", número: " + documento.getNumeroDocumento());
			} else {
				error.append("Erro ao efetuar o retorno para o ERP");
			}

			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_RETORNO_ERP, error.toString(), "Tentativa de retorno do documento para o ERP",
					"As configurações de retorno para o ERP realizadas através do módulo Server devem estar devidamente corretas. Por favor, efetue os respectivos ajustes.");

			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the limit on every call, so a configuration change applies to the next payload. An
	 * absent or empty setting leaves the text unchanged; a limit of 5 turns "ABCDEFG" into
	 * "ABCDE".
	 */
	public String limitarRetorno(String retorno) {
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if (propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty()) {
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if (retorno.length() > qtdMaxCar) {
				retorno = retorno.substring(0, qtdMaxCar);
			}

		}
		return retorno;
	}

	protected String getSerie(IDocumento documento) {
		String serie = documento.getSerie();
		Emitente emitente = documento.getEmitente();
		String schemaXsd = documento.getSchemaXsd();

		// The document's own schema is used first; the emitter's configured schema package is only
		// the fallback for selecting integration rules.
		if (schemaXsd == null)
			schemaXsd = emitente.getParametro().getSchemaPackage();

		final List<IntegrationRules> integrationsRules = AbstractDAOFactory.getFactory().getIntegrationRulesDAO().getIntegrationsRules(emitente, schemaXsd, true);

		// Each matching B/Serie rule is checked against the current, possibly already translated
		// series. The document's series must be non-null whenever such a rule exists, since
		// equalsIgnoreCase is called on it.
		for (final IntegrationRules integrationRule : integrationsRules) {
			if (haveIntegrationRuleForGroupBTagSerie(integrationRule)) {
				final String valueTo = integrationRule.getValueTo();
				if (serie.equalsIgnoreCase(valueTo)) {
					serie = integrationRule.getValueFrom();
				}
			}
		}

		return serie;
	}

	private boolean haveIntegrationRuleForGroupBTagSerie(final IntegrationRules integrationRule) {
		return "B".equals(integrationRule.getTagGroup()) && "Serie".equals(integrationRule.getTag());
	}

}
