/*
 * Builds the ERP notification command for an NFS-e result and runs it through ERPUtil.connect.
 * retornar first picks a template from the issuer parameters according to the document status. It
 * then fills placeholders with String.replaceAll in one of two layouts, chosen by the
 * UTILIZA_RETORNO_UNIFICADO config flag. The unified layout pads the CNPJ and adds environment,
 * status and date placeholders. The other layout fills status, protocol, print type and receipt
 * date placeholders. Connection failures are only logged.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Notifies the ERP of an NFS-e result. It fills a per-status command template from the issuer
 * parameters and passes it to ERPUtil.connect. Texts that come from the municipality go in with
 * each single quote doubled, as inside an SQL string literal of the template.
 */
public class RetornoDocumentoScriptNFSe extends RetornoDocumento {

	/**
	 * Passes EnNFSeDocumentType.ALL to the base class together with the caller's e-mail flag.
	 */
	public RetornoDocumentoScriptNFSe(IDocumento documento,boolean sendEmail) {
		super(documento, EnNFSeDocumentType.ALL, sendEmail);
	}

	private static Logger logger = Logger.getLogger(RetornoDocumentoScriptNFSe.class);

	@Override
	public void retornar() {
		IDocumento documento = getDocumento();
		ParametroEmitente parametro = documento.getEmitente().getParametro();
		String script = null;
		DocumentoStatus status = documento.getStatus();
		// Online and offline authorisation share one template, while rejection, denial and
		// generation error each read their own parameter.
		if (status == DocumentoStatus.AUTORIZADA || status == DocumentoStatus.AUTORIZADA_OFF_LINE) {
			script = parametro.getScriptRetornoAutorizada();
		} else if ((status == DocumentoStatus.REJEITADA)) {
			script = parametro.getScriptRetornoRejeitada();
		} else if (status == DocumentoStatus.DENEGADA) {
			script = parametro.getScriptRetornoDenegada();
		} else if ((status == DocumentoStatus.ERRO_GERACAO)) {
			script = parametro.getScriptErroGeracaoArquivoEnvio();
		} else if(status == DocumentoStatus.CANCELADO || status == DocumentoStatus.RECEBIDA_OFF_LINE){
			return;
		}

		// The flag is read from ConfigCache on every call. Boolean.valueOf gives true only for the
		// text true in any letter case, so a missing or different value selects the second layout.
		String utilizaRetornoUnificado = ConfigCache.INSTANCE.getString("UTILIZA_RETORNO_UNIFICADO");   
		if(utilizaRetornoUnificado != null && Boolean.valueOf(utilizaRetornoUnificado)) {
			script = script.replaceAll("\\{numeroRPs\\}", String.valueOf(documento.getNumeroDocumento()));
			script = script.replaceAll("\\{serieRPs\\}", String.valueOf(getSerie(documento)));
			script = script.replaceAll("\\{chaveRPs\\}", documento.getChave() != null ? documento.getChave() : "");
			// The casts require the document to be an NFSe. A missing NFS-e number or key becomes
			// empty text.
			script = script.replaceAll("\\{numeroNFSe\\}", ((NFSe) documento).getNumeroNFSe() != null ? String.valueOf(((NFSe) documento).getNumeroNFSe()) : "");
			script = script.replaceAll("\\{chaveNFSe\\}", ((NFSe) documento).getChaveNFSe() != null ? ((NFSe) documento).getChaveNFSe().replace("'", "''") : "");
			if (documento.getEmitente() != null) {
				String cnpj = documento.getEmitente().getCnpj().toString();
				// Left-pads the CNPJ to 14 digits by taking 14 minus its length zeros from the
				// prefix. For example, the 13-digit 1234567000190 gets one zero and becomes
				// 01234567000190, and a 14-digit value gets none.
				cnpj = "00000000000".substring(0,14 -cnpj.length()) + cnpj;
				script = script.replaceAll("\\{cnpj\\}", cnpj);
			} else {
				script = script.replaceAll("\\{cnpj\\}", "");
			}
			script = script.replaceAll("\\{inscricaoMunicipal\\}", documento.getEmitente() != null ? documento.getEmitente().getInscricaoEstadual() : "");
			script = script.replaceAll("\\{codigoMunicipioIBGE\\}", documento.getEmitente() != null ? documento.getEmitente().getCodigoMunicipio().toString() : "");
			script = script.replaceAll("\\{codigoStatusPrefeitura\\}", documento.getStatusSefaz() != null ? documento.getStatusSefaz().replace("'", "''") : "");
			script = script.replaceAll("\\{codigoStatus\\}", documento.getStatus()!=null?Integer.toString(documento.getStatus().getCode()):"");
			script = script.replaceAll("\\{descricaoStatus\\}", documento.getStatus()!=null?documento.getStatus().name():"");
			// replaceAll treats $ in the replacement text as a group reference, so $ is escaped
			// first. Doubling the quotes keeps the text valid inside an SQL string literal.
			script = script.replaceAll("\\{motivo\\}", documento.getMotivo() != null ? documento.getMotivo().replace("$", "\\$").replace("'", "''") : "");
			script = script.replaceAll("\\{tipoAmbiente\\}", documento.getAmbiente() != null ? documento.getAmbiente().toString() : "");
			// An ambiente of 1 gives PRODUCAO; any other value, including null, gives HOMOLOGACAO.
			script = script.replaceAll("\\{ambiente\\}", documento.getAmbiente() != null && documento.getAmbiente().intValue() == 1 ? "PRODUCAO" : "HOMOLOGACAO");
			script = script.replaceAll("\\{dataHoraEnvio\\}", documento.getDataEmissao() != null ? ERPUtil.formatDate(documento.getDataEmissao()): "");
			script = script.replaceAll("\\{protocoloEnvio\\}", documento.getProtocoloEnvio() != null ? documento.getProtocoloEnvio().replace("'", "''") : "");
			script = script.replaceAll("\\{dataHoraRecebimento\\}", documento.getDataRecebimento() != null ? ERPUtil.formatDate(documento.getDataRecebimento()) : "");
			script = script.replaceAll("\\{protocoloRecebimento\\}", documento.getProtocoloRecebimento() != null ? documento.getProtocoloRecebimento().replace("'", "''") : "");
			String urlImp = ((NFSe) documento).getUrlImp();
			script = script.replaceAll("\\{urlImpressao\\}",urlImp != null?urlImp.replace("'", "''"):"");
		}else {
		// The second layout writes the CNPJ as it is, without the zero padding used above.
		script = script.replaceAll("\\{cnpj\\}", String.valueOf(documento.getEmitente().getCnpj()));
		script = script.replaceAll("\\{chaveRPs\\}", documento.getChave() != null ? documento.getChave() : "");
		script = script.replaceAll("\\{chaveNFSe\\}", ((NFSe) documento).getChaveNFSe() != null ? ((NFSe) documento).getChaveNFSe().replace("'", "''") : "");
		script = script.replaceAll("\\{numeroNFSe\\}", ((NFSe) documento).getNumeroNFSe() != null ? String.valueOf(((NFSe) documento).getNumeroNFSe()) : "");
		script = script.replaceAll("\\{serieRPs\\}", String.valueOf(getSerie(documento)));
		script = script.replaceAll("\\{numeroRPs\\}", String.valueOf(documento.getNumeroDocumento()));
		script = script.replaceAll("\\{motivo\\}", documento.getMotivo() != null ? documento.getMotivo().replace("$", "\\$").replace("'", "''")
				: "");
		// String.valueOf turns a null prefeitura status into the text null before the quotes are
		// doubled.
		script = script.replaceAll("\\{status\\}", String.valueOf(documento.getStatusSefaz()).replace("'", "''"));
		script = script.replaceAll("\\{numeroProtocolo\\}", documento.getProtocoloRecebimento() != null ? String.valueOf(documento.getProtocoloRecebimento()).replace("'", "''") : "");
		//Usa o tipo de envio quando o tipo de impressao nao estiver preenchido
		Character tipoImpressao = documento.getTipoImpressao() != null ? documento.getTipoImpressao() : documento.getTipoEnvio();
		script = script.replaceAll("\\{tipoImpressao\\}", tipoImpressao != null ? String.valueOf(tipoImpressao) : "");
		
		// With no receipt date the current time is written, so {dataRecebimento} is always filled.
		String dataRecebimento = documento.getDataRecebimento() != null ? ERPUtil.formatDate(documento.getDataRecebimento()) : ERPUtil.formatDate(new Date(System.currentTimeMillis()));
		script = script.replaceAll("\\{dataRecebimento\\}", dataRecebimento);
		}
		// Both catch blocks only log, so retornar returns normally even when the ERP could not be
		// notified.
		try {
			ERPUtil.connect(parametro,script);
		} catch (IOException e) {
			logger.error("Impossível notificar retorno do documento para ERP",e);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
	}

}
