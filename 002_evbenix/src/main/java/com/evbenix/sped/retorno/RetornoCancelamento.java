/*
 * Base for tasks that send a cancellation's result back to the ERP: subclasses implement retornar,
 * and run wraps it. On any exception, run builds a message from the cancellation id and the
 * document key, number and series. It raises an ERRO_RETORNO_ERP notification and rethrows the
 * failure wrapped in RuntimeException, so the executing thread still sees it. limitarRetorno and
 * getSerie are helpers for building the payload.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IntegrationRules;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.util.List;

public abstract class RetornoCancelamento<T extends IDocumento> implements Runnable {

	private final Cancelamento<T> documento;

	public RetornoCancelamento(Cancelamento<T> documento) {
		super();
		this.documento = documento;
	}

	protected Cancelamento<T> getCancelamento() {
		return this.documento;
	}

	protected abstract void retornar();

	public void run() {
		try {
			retornar();
		} catch (Exception e) {
			StringBuilder error = new StringBuilder();
			// The detailed message needs both id and key; the series is appended only when the
			// wrapped document has one.
			if (documento != null && documento.getId() != null && documento.getChave() != null) {
				error.append("Erro ao efetuar o retorno para o ERP do cancelamento: " + documento.getId() + " para o documento: " + documento.getChave());
				error.append(documento.getDocumento().getSerie() != null? ", número: " + documento.getDocumento().getNumeroDocumento() + ", série: " + documento.getDocumento().getSerie() : ", número: " + documento.getDocumento().getNumeroDocumento());
			} else {
				error.append("Erro ao efetuar o retorno para o ERP");
			}

			SistemaNotificacoesG2KA.notificar(
				Notificacao.ERRO_RETORNO_ERP,
				error.toString(),
				"Tentativa de retorno do cancelamento para o ERP",
				"As configurações de retorno para o ERP realizadas através do módulo Server devem estar devidamente corretas. Por favor, efetue os respectivos ajustes."
			);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Truncates to QTD_MAX_CAR_RET_ERP characters when that setting is present: " 10 " is trimmed
	 * to 10, and a 15-character text keeps its first 10. A non-numeric setting throws
	 * NumberFormatException, and retorno must not be null once a limit is set.
	 */
	public String limitarRetorno(String retorno) {
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if( propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty())  {
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if(retorno.length() > qtdMaxCar) {
				retorno = retorno.substring(0, qtdMaxCar);
			}

		}
		return retorno;
	}

	protected String getSerie(IDocumento documento) {
		String serie = documento.getSerie();
		Emitente emitente = documento.getEmitente();
		String schemaXsd = documento.getSchemaXsd();

		if (schemaXsd == null)
			schemaXsd = emitente.getParametro().getSchemaPackage();

		// Rules with group "B" and tag "Serie" rename the series: when the current value equals
		// valueTo, ignoring case, it becomes valueFrom. For example, "1" with valueTo "1" and
		// valueFrom "A" returns "A". Later rules compare against the already changed value.
		final List<IntegrationRules> integrationsRules = AbstractDAOFactory.getFactory().getIntegrationRulesDAO().getIntegrationsRules(emitente, schemaXsd, true);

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
