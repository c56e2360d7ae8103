package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IntegrationRules;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Runnable that decides whether a document may go back to the ERP, records the decision, and
 * delegates the actual sending to retornar().
 */
public abstract class RetornoDocumento implements Runnable
{

	/**
	 * Property de configuração com os códigos separados por vírgula que determinam
	 * quais documentos ONLINE terão os retornos aos ERPs ignorados.
	 */
	private static final String PROP_COD_IGNORAR_RETORNO_ONLINE = "CODIGO_STATUS_IGNORAR_RETORNO";
	/**
	 * Property de configuração com os códigos separados por vírgula que determinam
	 * quais documentos OFFLINE terão os retornos aos ERPs ignorados.
	 */
	private static final String PROP_COD_IGNORAR_RETORNO_OFFLINE = "CODIGO_STATUS_IGNORAR_RETORNO_OFFLINE";

	/**
	 * Constante para pegar o valor da propriedade que permite que um emitente
	 * possa escolher se ignora documentos a retornar ao ERP por status.
	 */
	private static final String IGNORAR_RETORNO_POR_STATUS = "IGNORAR_RETORNO_POR_STATUS";

	/**
	 * Mensagem do histórico quando o retorno ao ERP não é efetuado.
	 */
	private static final String MSG_RETORNO_ERP_NAO_GERADO = "Retorno automático ao ERP não efetuado. Verifique as configurações de integração do emitente";
	
	/**
	 * Mensagem do histórico quando o retorno ao ERP é efetuado.
	 */
	private static final String MSG_RETORNO_ERP_GERADO = "Retorno automático ao ERP";

	private final IDocumento documento;

	/**
	 * Must not be null, because run() unboxes it.
	 */
	private Boolean force = false;

	private static final Logger LOGGER = Logger.getLogger(RetornoDocumento.class);

	public RetornoDocumento(IDocumento documento, EnDocumentType type, boolean sendEmail)
	{
		this.documento = documento;
	}

	public void setForce(Boolean force)
	{
		this.force = force;
	}

	protected IDocumento getDocumento()
	{
		return documento;
	}

	protected abstract void retornar();
	
	/**
	 * Indica se é permitido retornar este documento conforme o status atual.
	 * 
	 * @return Verdadeiro ou falso
	 */
	private boolean isAbleToReturn() {
		if (getDocumento().getEmitente().getParametro().isIntegracaoOffLine()) {
			return isAbleToReturnOfflineDocument();
		}

		return isAbleToReturnOnlineDocument();
	}

	/**
	 * Indica se é permitido retornar este documento online conforme o código de
	 * status atual.
	 * 
	 * @return Verdadeiro ou falso
	 */
	private boolean isAbleToReturnOnlineDocument() {
		// Returning is allowed by default. Status filtering applies only when the emitter enables
		// IGNORAR_RETORNO_POR_STATUS, which defaults to false.
		boolean ret = true;
		int codEmi = documento.getEmitente().getCodigo();
		Boolean utilizaRetornoPorEmitente = ConfigCache.INSTANCE.getBooleanByType(ConfiguracaoType.EMITENTE,
				IGNORAR_RETORNO_POR_STATUS, codEmi, false);
		
		if (utilizaRetornoPorEmitente) {
			ret = verificarStatusNaoRetornaveis(codEmi, PROP_COD_IGNORAR_RETORNO_ONLINE);
		}

		return ret;
	}

	/**
	 * Indica se é permitido retornar este documento offline conforme o código de
	 * status atual.
	 * 
	 * @return Verdadeiro ou falso
	 */
	private boolean isAbleToReturnOfflineDocument() {
		boolean ret = true;
		int codEmi = documento.getEmitente().getCodigo();
		Boolean utilizaRetornoPorEmitente = ConfigCache.INSTANCE.getBooleanByType(ConfiguracaoType.EMITENTE,
				IGNORAR_RETORNO_POR_STATUS, documento.getEmitente().getCodigo(), false);

		if (utilizaRetornoPorEmitente) {
			ret = verificarStatusNaoRetornaveis(codEmi, PROP_COD_IGNORAR_RETORNO_OFFLINE);
		}

		return ret;
	}

	@Override
	public void run()
	{
		try
		{
			// Force skips the status check and the history entry, but the document is still marked
			// as returned.
			if(!force && !isAbleToReturn())
			{
				logHistoricoRetornoDocumento(MSG_RETORNO_ERP_NAO_GERADO);
				setDocumentoRetornado(documento, false);
			} 
			else 
			{
				if (!force) {
					logHistoricoRetornoDocumento(MSG_RETORNO_ERP_GERADO);
				}
				// The document is marked as returned before retornar() runs, so it stays marked
				// even if retornar() throws.
				setDocumentoRetornado(documento, true);
				retornar();
			}
		}
		catch (Exception e)
		{
			StringBuilder error = new StringBuilder();

			if (documento != null && documento.getChave() != null)
			{
				error.append("Erro ao efetuar o retorno para o ERP do documento: " + documento.getChave());

				error.append(documento.getSerie() != null ? ", número: " + documento.getNumeroDocumento() + ", série: " + documento.getSerie() : ", número: "
						+ documento.getNumeroDocumento());
			} 
			else
			{
				error.append("Erro ao efetuar o retorno para o ERP");
			}

			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_RETORNO_ERP, error.toString(), "Tentativa de retorno do documento para o ERP",
					"As configurações de retorno para o ERP realizadas através do módulo Server devem estar devidamente corretas. Por favor, efetue os respectivos ajustes.");
			// A notification is raised first, then the failure is rethrown so the caller still
			// sees it.
			throw new RuntimeException(e);
		}
	}

	public  String limitarRetorno(String retorno){
		
		// An absent or empty property leaves the text unchanged. Example: " 100 " is trimmed to
		// 100, and a 250-character text is cut to its first 100. A non-numeric value throws
		// NumberFormatException.
		String propriedadeQtdMaxCarRetErp = ConfigCache.INSTANCE.getString("QTD_MAX_CAR_RET_ERP");
		if(propriedadeQtdMaxCarRetErp != null && !propriedadeQtdMaxCarRetErp.isEmpty()){
			Integer qtdMaxCar = Integer.parseInt(propriedadeQtdMaxCarRetErp.trim());
			if(retorno.length() > qtdMaxCar){
				retorno = retorno.substring(0, qtdMaxCar);
			}
		}
		
		return retorno; 
	}
	
	/**
	 * Busca a série para o retorno considerando as regras de de/para para retorno
	 * ao erp, quando houverem.
	 * 
	 * @param documento
	 * @return
	 */
	protected String getSerie(IDocumento documento) {
		String serie = documento.getSerie();
		Emitente emitente = documento.getEmitente();
		String schemaXsd = documento.getSchemaXsd();
		if (schemaXsd == null) {
			schemaXsd = emitente.getParametro().getSchemaPackage();
		}

		List<IntegrationRules> integrationsRules = AbstractDAOFactory.getFactory().getIntegrationRulesDAO()
				.getIntegrationsRules(emitente, schemaXsd, true);

		// Mapping runs in reverse: a B/Serie rule whose valueTo equals the series (ignoring case)
		// yields its valueFrom. Example: rule from "1" to "A" turns series "a" into "1". Each
		// later rule compares against the already replaced value. The series must be non-null when
		// such a rule exists.
		for (IntegrationRules integrationRule : integrationsRules) {
			if (haveIntegrationRuleForGroupBTagSerie(integrationRule)) {
				String valueTo = integrationRule.getValueTo();
				if (serie.equalsIgnoreCase(valueTo)) {
					serie = integrationRule.getValueFrom();
				}
			}
		}

		return serie;
	}

	/**
	 * Verifica se tem regra de de/para para busca da tag GRUPO B TAG Serie no layout.
	 * 
	 * @param integrationRule Regra de de/para
	 * @return Verdadeiro ou falso 
	 */
	private boolean haveIntegrationRuleForGroupBTagSerie(IntegrationRules integrationRule) {
		return "B".equals(integrationRule.getTagGroup()) && "Serie".equals(integrationRule.getTag());
	}

	private void setDocumentoRetornado(IDocumento documento, boolean foiRetornado) {
		DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

		docDao.setDocumentoRetornado(documento.getChave(), foiRetornado);
	}

	/**
	 * Verifica o código de status do documento a partir das property da tabela
	 * SYS_CONFIGURACAO e de acordo com o status do documento gerado decide se o
	 * retorno do documento ao ERP deve ser cancelado.
	 * 
	 * @param codEmi                       - Código do emitente
	 * @param propCodIgnorarRetorno
	 * @return - Verdadeiro ou falso para permitir ou não o retorno ao ERP
	 */
	private boolean verificarStatusNaoRetornaveis(int codEmi, String propCodIgnorarRetorno) {
		boolean ret = true;
		String ignoreReturnValue = ConfigCache.INSTANCE.getStringByType(ConfiguracaoType.EMITENTE,
				propCodIgnorarRetorno, codEmi);

		// The per-emitter value wins, and the global property is used only when it is empty.
		if (StringUtils.isEmpty(ignoreReturnValue)) {
			ignoreReturnValue = ConfigCache.INSTANCE.getString(propCodIgnorarRetorno);
		}

		if (StringUtils.isNotEmpty(ignoreReturnValue)) {
			Set<Integer> ignoreOnlineReturnCodes = ConfigCache.INSTANCE.getPropertyValueAsIntegerSet(ignoreReturnValue);

			// Example: with "100,150" and a document status of 150 the return is blocked. An empty
			// value in both places allows it.
			if (ignoreOnlineReturnCodes.contains(documento.getStatus().getCode())) {
				ret = false;
			}
		}

		return ret;
	}
	
	/**
	 * Gera o histórico de retorno do documento ao ERP.
	 * 
	 * @param msgRetorno
	 */
	private void logHistoricoRetornoDocumento(String msgRetorno) {
		HistoricoDAO hisDao = AbstractDAOFactory.getFactory().getHistoricoDAO();

		try {
			hisDao.log(documento.getChave(), documento.getEmitente(), msgRetorno, HistoricoStatus.SUCESSO);
		} 
		catch (SQLException e)
		{
			LOGGER.error(
					"Não foi possível gerar o histórico de retorno de documento ao ERP para o documento [Chave: "
							+ documento.getChave() + "]",
					e);
		}
	}

}
