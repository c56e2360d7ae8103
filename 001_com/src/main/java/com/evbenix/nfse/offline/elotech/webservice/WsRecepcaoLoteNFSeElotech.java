/*
 * Sends an NFSe RPS batch to the Elotech service. It strips the XML declaration from the batch
 * content and wraps the content in an EnviarLoteRpsEnvio envelope. The envelope carries the
 * requester's CNPJ, registration number, decoded password and a homologation flag, and the method
 * then posts it through the inherited call method. Fixed settings come from the constructor and
 * the namespace override, and all per-request data comes from ParametroEmitente. Any failure is
 * logged and returned to the caller as null instead of an exception.
 */
package com.evbenix.nfse.offline.elotech.webservice;

import com.evbenix.nfse.exception.AutenticacaoPrefeituraException;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Implementação do serviço de WebService que realiza o envio de lote de notas
 * fiscais de serviço eletrônica do protocolo: Elotech Local
 */
public final class WsRecepcaoLoteNFSeElotech extends WSRecepcaoLote {

	private final static Logger LOGGER = Logger
			.getLogger(WsRecepcaoLoteNFSeElotech.class);

	/**
	 * @param aUrl
	 *            - URL do WebService
	 * @param aEmitente
	 *            - Emitente
	 */
	public WsRecepcaoLoteNFSeElotech(final String aUrl, final Emitente aEmitente) {
		super(aUrl, aEmitente, EnNFSeDocumentType.ALL, "EnviarLoteRps",
				"EnviarLoteRps", Produto.NFSe.getModuleName());
	}

	@Override
	protected String getXmlNs() {
		return "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";
	}

	@Override
	public String sendDocumento(final ParametroEmitente aParametroEmitente,
			final String aNsPrefixo, String aConteudo, final Number aLote)
			throws ServiceException, IOException {

		try {

			// The batch is embedded inside the envelope, and an XML declaration may only open a
			// document, so it is removed here; only this exact double-quoted UTF-8 form is
			// matched.
			aConteudo = aConteudo.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
			
			final String usuario = aParametroEmitente.getUsuarioUrl();
			final String senha = aParametroEmitente.getSenhaUrl();
			
			// Both credentials must be present before the password is decoded; this exception is
			// caught below, so the caller sees null plus a logged error.
			if ((usuario == null) || (senha == null)) {
				throw new AutenticacaoPrefeituraException(
						"Usuário ou Senha para autenticação na prefeitura não foi informado");
			}
			
			final StringBuilder sb = new StringBuilder();
			sb.append("<EnviarLoteRpsEnvio>");
			sb.append("<IdentificacaoRequerente>");
			sb.append("<CpfCnpj>")
				.append("<Cnpj>").append(aParametroEmitente.getEmitente().getCnpj()).append("</Cnpj>")
				.append("</CpfCnpj>");
			sb.append("<InscricaoMunicipal>").append(aParametroEmitente.getEmitente().getInscricaoEstadual()).append("</InscricaoMunicipal>");
			sb.append("<Senha>").append(Cripto.decode(senha)).append("</Senha>");
			// Ambiente 2 = homologação
			String homolog = "0";
			// Homologa is 1 only when the environment code equals the homologation code, otherwise
			// 0.
			if (aParametroEmitente.getTipoAmbiente().getCode() == TipoAmbiente.HOMOLOGACAO.getCode()) {
				homolog = "1";
			}
			sb.append("<Homologa>").append(homolog).append("</Homologa>");
			sb.append("</IdentificacaoRequerente>");
			sb.append(aConteudo);
			sb.append("</EnviarLoteRpsEnvio>");
			
			// The same envelope string is passed twice, and the batch number is converted to text;
			// a null batch number would fail here and also end as null.
			String ret = call(aParametroEmitente.getEmitente(), sb.toString(), sb.toString(),
					getOperationName(), getModuleName(), false,
					MessageType.RECEPCAO, aLote.toString());
			
			LOGGER.info("Retorno do webService de recepção de lote Lote "
					+ aLote + " : " + ret);

			return ret;

		} catch (Exception e) {

			LOGGER.error(e, e.getCause());

			return null;
		}
	}
}
